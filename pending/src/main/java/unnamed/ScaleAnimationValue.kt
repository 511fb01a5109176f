/*
 * Describes a scale animation as six expression values and turns them into a JSON object of type
 * "scale". The companion holds a default constant for each value plus validator objects. toJson
 * writes every property and turns the names pivotX, pivotY and startDelay into the keys pivot_x,
 * pivot_y and start_delay.
 */
package unnamed

import org.json.JSONObject

class ScaleAnimationValue(
    val duration: ResolvableValue,
    val interpolator: ResolvableValue,
    val pivotX: ResolvableValue,
    val pivotY: ResolvableValue,
    val scale: ResolvableValue,
    val startDelay: ResolvableValue,
) : JsonConvertible {

    companion object {
        /**
         * Defaults: duration 200 and start delay 0 as longs, each pivot 0.5, scale 0.0, and the
         * EASE_IN_OUT interpolator.
         */
        @JvmField
        val DEFAULT_DURATION = AppUtils.constant(200L)
        @JvmField
        val DEFAULT_INTERPOLATOR = AppUtils.constant(Border.EASE_IN_OUT)
        @JvmField
        val DEFAULT_PIVOT_X = AppUtils.constant(0.5)
        @JvmField
        val DEFAULT_PIVOT_Y = AppUtils.constant(0.5)
        @JvmField
        val DEFAULT_SCALE = AppUtils.constant(0.0)
        @JvmField
        val DEFAULT_START_DELAY = AppUtils.constant(0L)
        @JvmField
        val INTERPOLATOR_TEMPLATE = DefaultedEnumValidator(Border.values().first(), InterpolatorValidator.VALIDATOR)
        @JvmField
        val DURATION_VALIDATOR = AnimationValidator(3)
        @JvmField
        val PIVOT_X_VALIDATOR = AnimationValidator(4)
        @JvmField
        val PIVOT_Y_VALIDATOR = AnimationValidator(5)
        @JvmField
        val SCALE_VALIDATOR = AnimationValidator(6)
        @JvmField
        val START_DELAY_VALIDATOR = AnimationValidator(7)
    }

    private var hash: Int? = null

    @Suppress("UNCHECKED_CAST")
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            ViewJsonUtils.putExpression(this, "duration", duration)
            // Unlike the other keys, the interpolator passes through
            // InterpolatorValidator.SERIALIZER before it is stored.
            ViewJsonUtils.putExpressionConverted(this, "interpolator", interpolator, InterpolatorValidator.SERIALIZER)
            ViewJsonUtils.putExpression(this, "pivot_x", pivotX)
            ViewJsonUtils.putExpression(this, "pivot_y", pivotY)
            ViewJsonUtils.putExpression(this, "scale", scale)
            ViewJsonUtils.putExpression(this, "start_delay", startDelay)
            ViewJsonUtils.putConverted(this, "type", "scale", LambdaDispatcher.identity)
        }
    }

}
