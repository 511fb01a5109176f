/*
 * Holds separator margins, three show flags and a style, and writes them to JSON. The hash is the
 * sum of the class hash and each field's hash, with absent margins counting 0. It is computed on
 * the first computeHash call and then returned from the cache.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * Wrapper for separator options.
 */
class SeparatorOptions(
    @JvmField val margins: EdgeInsets?,
    @JvmField val showAtEnd: ResolvableValue<Boolean>,
    @JvmField val showAtStart: ResolvableValue<Boolean>,
    @JvmField val showBetween: ResolvableValue<Boolean>,
    @JvmField val style: ValueWrapper10
) : JsonConvertible {

    /**
     * By default, separators appear only between items and not at either end.
     */
    companion object {
        @JvmField
        val DEFAULT_SHOW_AT_END: ResolvableValue<Boolean> = ConstantValues.of(false)
        @JvmField
        val DEFAULT_SHOW_AT_START: ResolvableValue<Boolean> = ConstantValues.of(false)
        @JvmField
        val DEFAULT_SHOW_BETWEEN: ResolvableValue<Boolean> = ConstantValues.of(true)
        @JvmField
        val DEFAULT_STYLE: ValueType2 = ValueType2.defaultValue
    }

    @JvmField
    var cachedHashCode: Int? = null

    fun computeHash(): Int {
        cachedHashCode?.let { return it }

        var h = ReflectionHelper.getKotlinClass(SeparatorOptions::class.java).hashCode() +
                (margins?.computeHashCode() ?: 0)
        h += showAtEnd.hashCode()
        h += showAtStart.hashCode()
        h += showBetween.hashCode()
        h += style.computeHash()

        cachedHashCode = h
        return h
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            // The margins key is omitted when margins is null, while the three flags are always
            // written through putExpression.
            margins?.let { put("margins", it.toJson()) }
            ViewJsonUtils.putExpression(this, "show_at_end", showAtEnd)
            ViewJsonUtils.putExpression(this, "show_at_start", showAtStart)
            ViewJsonUtils.putExpression(this, "show_between", showBetween)
            // The style is written as the JSON of its inner value.
            style?.let { put("style", it.value.toJson()) }
        }
    }
}
