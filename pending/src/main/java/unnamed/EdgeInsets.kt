/*
 * Holds four resolvable inset values and writes them to a JSON object under the keys bottom, left,
 * right and top through ViewJsonUtils.putExpression. The companion holds a shared constructor
 * lambda, one indexed factory per side and default values.
 */
package unnamed

import org.json.JSONObject

class EdgeInsets(
    val bottom: ResolvableValue,
    val left: ResolvableValue,
    val right: ResolvableValue,
    val top: ResolvableValue
) : JsonConvertible {
  var cachedHash: Int? = null

  override fun toJson(): JSONObject {
    return JSONObject().apply {
      ViewJsonUtils.putExpression(this, "bottom", bottom)
      ViewJsonUtils.putExpression(this, "left", left)
      ViewJsonUtils.putExpression(this, "right", right)
      ViewJsonUtils.putExpression(this, "top", top)
    }
  }

  companion object {
    val valueConstructor = SharedLambdas.EDGE_INSETS

    val bottomFactory = IndexedLambdas(5)
    val leftFactory = IndexedLambdas(6)
    val rightFactory = IndexedLambdas(7)
    val topFactory = IndexedLambdas(8)
    /**
     * The default for every side wraps the value 0L.
     */
    val ZERO_BOTTOM = AppUtils.wrapValue(0L)
    val ZERO_LEFT = AppUtils.wrapValue(0L)
    val ZERO_RIGHT = AppUtils.wrapValue(0L)
    val ZERO_TOP: ResolvableValue = AppUtils.wrapValue(0L)
  }
}
