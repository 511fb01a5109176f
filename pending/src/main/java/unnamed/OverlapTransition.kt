/*
 * Holds the six resolvable settings of an overlap page transition and writes them into a JSON
 * object. The interpolator goes through a string converter, and the type is tagged with the
 * constant "overlap". The companion supplies defaults: a Border.EASE_IN_OUT interpolator, alpha
 * and scale of 1.0, and a non-reversed stacking order. It also holds validator instances for
 * callers that build or check these values.
 */
package unnamed

import org.json.JSONObject

class OverlapTransition(
    interpolator: ResolvableValue,
    nextPageAlpha: ResolvableValue,
    nextPageScale: ResolvableValue,
    previousPageAlpha: ResolvableValue,
    previousPageScale: ResolvableValue,
    reversedStackingOrder: ResolvableValue,
) : JsonConvertible {

    val interpolator: ResolvableValue = interpolator
    val nextPageAlpha: ResolvableValue = nextPageAlpha
    val nextPageScale: ResolvableValue = nextPageScale

    val previousPageAlpha: ResolvableValue =
        previousPageAlpha

    val previousPageScale: ResolvableValue =
        previousPageScale

    val reversedStackingOrder: ResolvableValue =
        reversedStackingOrder

    override fun toJson(): JSONObject =
        JSONObject().apply {
            // Only the interpolator goes through a converter, interpolatorToString. The other five
            // fields below go through putExpression.
            putExpressionConverted(
                json = this,
                key = "interpolator",
                value = this@OverlapTransition.interpolator,
                converter = InterpolatorFunctions.interpolatorToString
            )

            putExpression(json = this, key = "next_page_alpha", value = this@OverlapTransition.nextPageAlpha)
            putExpression(json = this, key = "next_page_scale", value = this@OverlapTransition.nextPageScale)
            putExpression(json = this, key = "previous_page_alpha", value = this@OverlapTransition.previousPageAlpha)
            putExpression(json = this, key = "previous_page_scale", value = this@OverlapTransition.previousPageScale)
            putExpression(json = this, key = "reversed_stacking_order", value = this@OverlapTransition.reversedStackingOrder)
            // The type key is always the literal "overlap", whatever the field values are.
            putConverted(json = this, key = "type", value = "overlap", converter = ValueFunctions.passThrough)
        }

    var cachedHashCode: Int? = null

    companion object {

        val DEFAULT_INTERPOLATOR =
            AppUtils.wrapValue(Border.EASE_IN_OUT)

        val DEFAULT_NEXT_PAGE_ALPHA =
            AppUtils.wrapValue(1.0)

        val DEFAULT_NEXT_PAGE_SCALE =
            AppUtils.wrapValue(1.0)

        val DEFAULT_PREVIOUS_PAGE_ALPHA =
            AppUtils.wrapValue(1.0)

        val DEFAULT_PREVIOUS_PAGE_SCALE =
            AppUtils.wrapValue(1.0)

        /**
         * By default the stacking order is not reversed, the same as a wrapped false.
         */
        val DEFAULT_REVERSED_STACKING_ORDER =
            AppUtils.wrapValue(false)

        /**
         * Falls back to the first Border constant and checks candidates with isInterpolator.
         */
        val INTERPOLATOR_TYPE: DefaultedEnumValidator =
            DefaultedEnumValidator(ArrayUtils.first(Border.values()), InterpolatorFunctions.isInterpolator)

        val NON_NEGATIVE_DOUBLE_VALIDATOR = DivConfigFactory(16)
        val UNIT_DOUBLE_VALIDATOR = DivConfigFactory(17)

        val ALPHA_VALIDATOR = DivConfigFactory(18)

        val SCALE_VALIDATOR = DivConfigFactory(19)
    }
}
