/*
 * Serializes a boolean expression to a JSON object with type "boolean" and the expression under
 * "value".
 */
package unnamed

import org.json.JSONObject

class BooleanJsonValue(
    val value: Expression3
) : JsonConvertible {

    override fun toJson(): JSONObject {
        return JSONObject().also {
            it.writeValue("type", "boolean", JsonConverters.DEFAULT)
            it.putExpression("value", value)
        }
    }

    var cachedId: Int? = null
}
