/*
 * Describes a rounded-rectangle shape through expression-valued corner radius, height and width,
 * an optional background color and an optional stroke. It serializes itself to JSON with the type
 * tag "rounded_rectangle" and caches a hash code built from its parts.
 */
package unnamed

import org.json.JSONObject

class RoundedRectangleShape(
    val backgroundColor: ResolvableValue? = null,
    val cornerRadius: ActionModel = DEFAULT_CORNER_RADIUS,
    val itemHeight: ActionModel = DEFAULT_ITEM_HEIGHT,
    val itemWidth: ActionModel = DEFAULT_ITEM_WIDTH,
    val stroke: BorderStyle? = null,
) : JsonConvertible {
    /**
     * Filled on the first computeHashCode call and returned as is afterwards; all the fields are
     * val, so the cached value stays valid.
     */
    var cachedHashCode: Int? = null
    fun computeHashCode(): Int {
        cachedHashCode?.let { return it }
        // The hash is a plain sum, and a null backgroundColor or stroke contributes 0, so swapping
        // equal-hash parts between fields gives the same result.
        return (RoundedRectangleShape::class.hashCode() +
                backgroundColor.hashCode() +
                cornerRadius.computeHashCode() +
                itemHeight.computeHashCode() +
                itemWidth.computeHashCode() +
                (stroke?.computeHashCode() ?: 0))
            .also { cachedHashCode = it }
    }

    override fun toJson(): JSONObject = JSONObject().apply {
        putExpression("background_color", backgroundColor, StaticLambdas.COLOR_TO_JSON)
        put("corner_radius", cornerRadius.toJson())
        put("item_height", itemHeight.toJson())
        put("item_width", itemWidth.toJson())
        // A null stroke leaves the "stroke" key out of the JSON instead of writing null.
        stroke?.let { put("stroke", it.toJson()) }
        putValue("type", "rounded_rectangle", SharedConverters.AS_IS)
    }

    companion object {
        @JvmField
        val DEFAULT_STYLE = EnumHelper.DEFAULT
        /**
         * The corner radius defaults to 5, and the item height and width default to 10 each.
         */
        @JvmField
        val DEFAULT_CORNER_RADIUS = ActionModel(5L.asConstant())
        @JvmField
        val DEFAULT_ITEM_HEIGHT = ActionModel(10L.asConstant())
        @JvmField
        val DEFAULT_ITEM_WIDTH = ActionModel(10L.asConstant())
    }
}
