/*
 * Holds the settings of a tracked disappear action: duration, visibility percentage, log id and
 * limit, enabled flag, and an optional url, referer, payload, typed expression and download
 * callbacks. hash() adds the class hash and every field's hash into one sum and keeps it in
 * hashCache. writeToJson() writes each field under its snake_case key through the ViewJsonUtils
 * helpers. The companion supplies defaults and validators for the duration, log limit and
 * visibility percentage.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class DisappearAction(
    override val typed: ExpressionNode?,
    val downloadCallbacks: DownloadCallbacks?,
    val disappearDuration: ResolvableValue<Long>,
    override val isEnabled: ResolvableValue<Boolean>,
    override val logId: ResolvableValue<String>,
    override val logLimit: ResolvableValue<Long>,
    val referer: ResolvableValue<String>?,
    override val url: ResolvableValue<String>?,
    val visibilityPercentage: ResolvableValue<Long>,
    val payload: JSONObject?,
) : JsonConvertible, TrackedAction {

    /**
     * Null until hash() first runs; from then on it holds the computed sum, and later calls return
     * it without recomputing.
     */
    var hashCache: Int? = null

    fun hash(): Int {
        hashCache?.let { return it }
        // The hashes are added together, so each null optional field contributes 0, and Int
        // addition wraps on overflow instead of failing.
        val hashCode = ReflectionHelper.getKotlinClass(DisappearAction::class.java).hashCode() + disappearDuration.hashCode()
        val i = hashCode + (downloadCallbacks?.hash() ?: 0)
        val i2 = i + isEnabled.hashCode()
        val i3 = i2 + logId.hashCode()
        val i4 = i3 + logLimit.hashCode()
        val i5 = i4 + (payload?.hashCode() ?: 0)
        val i6 = i5 + (referer?.hashCode() ?: 0)
        val i7 = i6 + (typed?.hash() ?: 0)
        val i8 = i7 + (url?.hashCode() ?: 0)
        val i9 = i8 + visibilityPercentage.hashCode()
        hashCache = i9
        return i9
    }

    /**
     * Null downloadCallbacks and typed are left out of the object rather than written as null.
     * Referer and url go through the uri converter, and payload goes through identityA.
     */
    @Throws(JSONException::class)
    override fun writeToJson(): JSONObject {
        val obj = JSONObject()
        ViewJsonUtils.putExpression(obj, "disappear_duration", disappearDuration)
        downloadCallbacks?.let { obj.put("download_callbacks", it.writeToJson()) }
        ViewJsonUtils.putExpression(obj, "is_enabled", isEnabled)
        ViewJsonUtils.putExpression(obj, "log_id", logId)
        ViewJsonUtils.putExpression(obj, "log_limit", logLimit)
        val p = LambdaDispatcher.identityA
        ViewJsonUtils.putConverted(obj, "payload", payload, p)
        val id = ColorFormatter.uriConverter
        ViewJsonUtils.putExpressionConverted(obj, "referer", referer, id)
        typed?.let { obj.put("typed", it.writeToJson()) }
        ViewJsonUtils.putExpressionConverted(obj, "url", url, id)
        ViewJsonUtils.putExpression(obj, "visibility_percentage", visibilityPercentage)
        return obj
    }

    companion object {
        /**
         * The defaults are 800 for the disappear duration, true for enabled, 1 for the log limit
         * and 0 for the visibility percentage.
         */
        val DEFAULT_DISAPPEAR_DURATION = AppUtils.wrapValue(800L)
        val DEFAULT_IS_ENABLED = AppUtils.wrapValue(true)
        val DEFAULT_LOG_LIMIT = AppUtils.wrapValue(1L)
        val DEFAULT_VISIBILITY_PERCENTAGE = AppUtils.wrapValue(0L)
        val DISAPPEAR_DURATION_VALIDATOR = ListValidator2(24)
        val LOG_LIMIT_VALIDATOR = ListValidator2(25)
        val VISIBILITY_PERCENTAGE_VALIDATOR = ListValidator2(26)
        val TYPE_HELPER = SizeParser.INSTANCE
    }
}
