/*
 * Resolves and serializes a two-way choice by delegating to the template held by the concrete
 * subclass, wrapping resolve results in the matching FirstChoice or SecondChoice.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

sealed class ChoiceTemplate : JsonSerializable, JsonTemplate {
    final override fun resolve(env: ParsingEnvironment, data: JSONObject): Choice = when (this) {
        is FirstChoiceTemplate -> FirstChoice(first.resolve(env, data))
        is SecondChoiceTemplate -> SecondChoice(second.resolve(env, data))
    }

    @Throws(JSONException::class)
    final override fun toJson(): JSONObject {
        return when (this) {
            is FirstChoiceTemplate -> first.toJson()
            is SecondChoiceTemplate -> second.toJson()
        }
    }
}
