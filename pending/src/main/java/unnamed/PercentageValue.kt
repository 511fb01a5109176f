/*
 * Wraps one expression value as a percentage; toJson writes it under the key "value" alongside
 * type "percentage".
 */
package unnamed

import org.json.JSONObject

class PercentageValue(val value: ResolvableValue) : JsonConvertible {

    companion object {
        @JvmField
        val VALIDATOR = ExpressionValidator(26)
    }

    private var hash: Int? = null

    @Suppress("UNCHECKED_CAST")
    override fun toJson(): JSONObject {
        val json = JSONObject()
        ViewJsonUtils.putConverted(json, "type", "percentage", LambdaDispatcher.identity)
        ViewJsonUtils.putExpression(json, "value", value)
        return json
    }

}
