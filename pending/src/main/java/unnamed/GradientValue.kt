/*
 * Holds a gradient as two expression values, an angle and a color list. toJson writes them with
 * type "gradient", and hash() computes a hash once and then reuses it.
 */
package unnamed

import org.json.JSONObject

class GradientValue(val angle: ResolvableValue, val colors: ResolvableValueList) : JsonConvertible {

    companion object {
        @JvmField
        val DEFAULT_ANGLE = AppUtils.constant(0L)
        @JvmField
        val ANGLE_VALIDATOR = GradientValidator(7)
        @JvmField
        val COLORS_VALIDATOR = GradientValidator(8)
    }

    private var hash: Int? = null

    /**
     * On the first call this sums the hashes of angle, colors and the class and stores the result
     * in hash; later calls return that stored value.
     */
    fun hash(): Int {
        hash?.let { return it }
        val result = angle.hashCode() + colors.hashCode() + GradientValue::class.hashCode()
        hash = result
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(): JSONObject {
        val json = JSONObject()
        ViewJsonUtils.putExpression(json, "angle", angle)
        ViewJsonUtils.putColors(json, colors)
        ViewJsonUtils.putConverted(json, "type", "gradient", LambdaDispatcher.identity)
        return json
    }

}
