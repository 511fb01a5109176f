/*
 * Describes a fade animation as four resolvable values (alpha, duration, interpolator, start
 * delay) and writes them as a JSON object tagged with type "fade". The companion supplies the
 * defaults and validators for those values, and the hash is computed once, then cached.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class FadeAnimation(
    val alpha: ResolvableValue,
    val duration: ResolvableValue,
    val interpolator: ResolvableValue,
    val startDelay: ResolvableValue
) : JsonConvertible {

    /**
     * Null until computeHash first runs; the four fields are val, so the cached value never needs
     * clearing.
     */
    var hashCache: Int? = null

    companion object {

        val defaultAlpha: ResolvableValue = AppUtils.wrapValue(0.0)
        val defaultDuration: ResolvableValue = AppUtils.wrapValue(200L)
        val defaultInterpolator: ResolvableValue = AppUtils.wrapValue(Border.EASE_IN_OUT)
        val defaultStartDelay: ResolvableValue = AppUtils.wrapValue(0L)
        val interpolatorSpec = DefaultedEnumValidator(ArraySearch.asList(Border.values()), ConverterFunction.INTERPOLATOR_VALIDATOR)

        val alphaValidator = IntRangeValidator(21)
        val durationValidator = IntRangeValidator(22)
        val startDelayValidator = IntRangeValidator(23)
        val typeValidator: SizeParser = SizeParser.FADE
    }

    fun computeHash(): Int {
        if (hashCache != null) {
            return hashCache!!
        }
        // Sums the class hash with the four field hashes, so values that are swapped between
        // fields give the same hash.
        val hashCode = (FadeAnimation::class.hashCode() + alpha.hashCode() + duration.hashCode() +
                interpolator.hashCode() + startDelay.hashCode()).toInt()
        hashCache = hashCode
        return hashCode
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val o = JSONObject()
        ViewJsonUtils.putExpression(o, "alpha", this.alpha)
        ViewJsonUtils.putExpression(o, "duration", this.duration)
        // The interpolator goes through INTERPOLATOR_CONVERTER before it is written, while alpha,
        // duration and start delay are written as they are.
        ViewJsonUtils.putExpressionConverted(o, "interpolator", this.interpolator, ConverterFunction.INTERPOLATOR_CONVERTER)
        ViewJsonUtils.putExpression(o, "start_delay", this.startDelay)
        // The type key is always the fixed string "fade", passed through an identity converter.
        ViewJsonUtils.putConverted(o, "type", "fade", LambdaDispatcher.identity)
        return o
    }
}
