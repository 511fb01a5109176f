/*
 * Describes a change-bounds transition through three expression-backed settings: duration,
 * interpolator and start delay. toJson serialises them with the fixed type "change_bounds", and
 * the companion supplies defaults and validators for those settings.
 */
package unnamed

import org.json.JSONObject

class ChangeBoundsTransition(
    val duration: ResolvableValue<Long>,
    val interpolator: ResolvableValue<Border>,
    val startDelay: ResolvableValue<Long>,
) : JsonConvertible {

    var cachedHashCode: Int? = null

    override fun toJson(): JSONObject = JSONObject().apply {
        putExpression("duration", duration)
        // The interpolator is turned into a string by EasingTypeHelper before it is written.
        putExpressionConverted("interpolator", interpolator, EasingTypeHelper.interpolatorToString)
        putExpression("start_delay", startDelay)
        putConverted("type", "change_bounds", LambdaDispatcher.identityA)
    }

    companion object {
        /**
         * Defaults are 200 for duration, EASE_IN_OUT for the interpolator and 0 for start delay.
         */
        val DEFAULT_DURATION: ResolvableValue<Long> = AppUtils.wrapValue(200L)
        val DEFAULT_INTERPOLATOR: ResolvableValue<Border> = AppUtils.wrapValue(Border.EASE_IN_OUT)
        val DEFAULT_START_DELAY: ResolvableValue<Long> = AppUtils.wrapValue(0L)
        val INTERPOLATOR_VALIDATOR =
            DefaultedEnumValidator(ArraySearch.first(Border.values()), EasingTypeHelper.isInterpolator)
        val DURATION_VALIDATOR = LengthValidator(5)
        val START_DELAY_VALIDATOR = LengthValidator(6)
    }
}
