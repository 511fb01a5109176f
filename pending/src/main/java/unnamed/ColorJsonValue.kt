/*
 * Serializes a resolvable color as a JSON object tagged with type color, its value passed through
 * the color converters.
 */
package unnamed

import org.json.JSONObject

class ColorJsonValue(
    val value: ResolvableValue<Int>
): JsonConvertible {

    var pendingId: Int? = null

    override fun toJson(): JSONObject =
        JSONObject().also {
            it.putConverted("type", "color", JsonConverters.DEFAULT)
            it.putExpressionConverted("value", value, ColorConverters.TO_JSON)
        }
}
