/*
 * Pairs an id with optional JSON params and writes both to JSON through a shared value converter.
 * It caches a hash that sums the class hash, the id hash and the params hash, where null params
 * count as 0.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * Identifier with optional JSON parameters.
 */
class ParamsPayload(@JvmField val id: String, @JvmField val params: JSONObject?) : JsonConvertible {

    @JvmField
    var cachedHashCode: Int? = null

    fun computeHash(): Int {
        // The first result is kept for good, so params mutated later leave the returned hash
        // unchanged.
        cachedHashCode?.let { return it }

        var h = ReflectionHelper.getKotlinClass(ParamsPayload::class.java).hashCode()
        h += id.hashCode()
        h += params?.hashCode() ?: 0

        cachedHashCode = h
        return h
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            ViewJsonUtils.putConverted(this, "id", id, LambdaDispatcher.valueConverter)
            ViewJsonUtils.putConverted(this, "params", params, LambdaDispatcher.valueConverter)
        }
    }
}
