package unnamed

import org.json.JSONObject

sealed class ChoiceTemplate : JsonConvertible, JsonSerializable {

    /**
     * Each subclass resolves its wrapped value into the matching result type. Any other subclass
     * throws NoWhenBranchMatchedException.
     */
    final override fun resolve(env: EvaluationEnvironment, data: JSONObject): ChoiceResult {
        if (this is ChoiceFirst) {
            return FirstResult(this.value.resolve(env, data))
        }
        if (this is ChoiceSecond) {
            return SecondResult(this.value.resolve(env, data))
        }
        throw NoWhenBranchMatchedException()
    }

    /**
     * Serializes the wrapped value as is, with no tag marking which choice it is.
     */
    final override fun toJson(): JSONObject {
        if (this is ChoiceFirst) {
            return this.value.toJson()
        }
        if (this is ChoiceSecond) {
            return this.value.toJson()
        }
        throw NoWhenBranchMatchedException()
    }
}
