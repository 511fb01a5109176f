/*
 * Describes a slide animation by distance, duration, edge, interpolator and start delay, and
 * writes it as a JSONObject tagged with type "slide", with edge and interpolator converted to
 * strings. The companion supplies defaults (duration 200, bottom edge, ease-in-out, delay 0) and
 * the validators for each field.
 */
package unnamed

import org.json.JSONObject

class SlideAnimation(val distance: Distance?, val duration: ResolvableValue<Long>, val edge: ResolvableValue<Edge>, val interpolator: ResolvableValue<Border>, val startDelay: ResolvableValue<Long>) : JsonConvertible {

	var hash: Int? = null

	override fun toJson(): JSONObject = JSONObject().apply {
		// A null distance is left out of the JSON instead of being written as null.
		distance?.let { put("distance", it.toJson()) }
		putExpression("duration", duration)
		putExpressionConverted("edge", edge, ValueValidator.edgeToString)
		putExpressionConverted("interpolator", interpolator, ValueValidator.borderToString)
		putExpression("start_delay", startDelay)
		putConverted("type", "slide", JsonConverters.typeConverter)
	}

	companion object {
		val DEFAULT_DURATION = wrapValue(200L)
		val DEFAULT_EDGE = wrapValue(Edge.BOTTOM)
		val DEFAULT_INTERPOLATOR = wrapValue(Border.EASE_IN_OUT)
		val DEFAULT_START_DELAY = wrapValue(0L)

		val EDGE_VALIDATOR = DefaultedEnumValidator(ArrayHelpers.defaultElement(Edge.values()), ValueValidator.isEdge)
		val INTERPOLATOR_VALIDATOR = DefaultedEnumValidator(ArrayHelpers.defaultElement(Border.values()), ValueValidator.isBorder)
		val DURATION_VALIDATOR = SlideValueValidator(0)
		val START_DELAY_VALIDATOR = SlideValueValidator(1)
	}

}
