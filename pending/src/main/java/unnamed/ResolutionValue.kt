/*
 * Serializes a height and width pair to JSON with a constant type tag of resolution, and keeps one
 * validator for each dimension in its companion object.
 */
package unnamed

import org.json.JSONObject

/**
 * Value that specifies resolution.
 */
class ResolutionValue(
    val height: ResolvableValue,
    val width: ResolvableValue
) : JsonConvertible {

    /**
     * Not read or written by toJson.
     */
    var cachedHash: Int? = null

    override fun toJson(): JSONObject {
        return JSONObject().also { jsonObject ->
            ViewJsonUtils.putExpression(jsonObject, "height", this.height)
            ViewJsonUtils.putConverted(jsonObject, "type", "resolution", LambdaDispatcher.identityA)
            ViewJsonUtils.putExpression(jsonObject, "width", this.width)
        }
    }

    companion object {
        val heightConverter = ValueValidator(25)

        val widthConverter = ValueValidator(26)
    }
}
