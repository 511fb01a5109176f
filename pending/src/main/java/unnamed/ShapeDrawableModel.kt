/*
 * Serializes a shape drawable to JSON. The color goes through the color converter, shape is always
 * written, stroke is written only when non-null, and type is always "shape_drawable".
 */
package unnamed

import org.json.JSONObject

class ShapeDrawableModel(
    val color: ResolvableValue<Int>,
    val shape: ShapeModel,
    val stroke: BorderStyle?
) : JsonConvertible {
    var id: Int? = null

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            ViewJsonUtils.putExpressionConverted(this, "color", color, ValueType.colorConverter)
            shape?.let { shape ->
                put("shape", shape.toJson())
            }
            stroke?.let { stroke ->
                put("stroke", stroke.toJson())
            }
            ViewJsonUtils.putConverted(this, "type", "shape_drawable", LambdaDispatcher.identityA)
        }
    }
}
