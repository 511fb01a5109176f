/*
 * Holds a colour and an orientation value for a linear gradient and writes them to JSON under
 * color and orientation, converting each to a string with its own converter. The companion
 * supplies a colour default, a horizontal orientation default, an orientation type helper and a
 * creator.
 */
package unnamed

import org.json.JSONObject

class LinearGradientTemplate(
    val color: ResolvableValue,
    val orientation: ResolvableValue
) : JsonConvertible {
    var cachedHash: Int? = null

    companion object {
        val defaultColor: ResolvableValue
        val defaultOrientation: ResolvableValue
        val orientationTypeHelper: DefaultedEnumValidator
        val creator: ColorParser

        init {
            defaultColor = wrapValue(335544320)
            defaultOrientation = wrapValue(Axis.HORIZONTAL)
            orientationTypeHelper = DefaultedEnumValidator(
                ArraySearch.firstItem(Axis.values()),
                TypeCheckConverter.ORIENTATION_VALIDATOR
            )
            creator = ColorParser.LINEAR_GRADIENT_CREATOR
        }
    }

    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        putExpressionConverted(jsonObject, "color", color, ColorFormatter.COLOR_TO_STRING)
        putExpressionConverted(
            jsonObject,
            "orientation",
            orientation,
            TypeCheckConverter.ORIENTATION_TO_STRING
        )
        return jsonObject
    }
}
