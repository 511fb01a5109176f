/*
 * Serializes an expression validator to JSON: the three resolvable values go under allow_empty,
 * condition and label_id, and the fixed type "expression" and the variable name go through the
 * enum-to-string transformer.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class ExpressionValidatorTemplate(
    val allowEmpty: ResolvableValue,
    val condition: ResolvableValue,
    val labelId: ResolvableValue,
    val variable: String
) : JsonConvertible {

    var cachedHash: Int? = null

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().also {
            it.putExpression("allow_empty", allowEmpty)
            it.putExpression("condition", condition)
            it.putExpression("label_id", labelId)
            it.putConverted(
                "type",
                value = "expression",
                JsonPropertyParser.TYPE_TRANSFORMER_ENUM_TO_STRING
            )
            it.putConverted(
                "variable",
                value = variable,
                JsonPropertyParser.TYPE_TRANSFORMER_ENUM_TO_STRING
            )
        }
    }

    companion object {
        /**
         * A shared resolvable value that wraps false.
         */
        @JvmField
        val CONSTANT_EMPTY: ResolvableValue = wrapValue(false)
    }
}
