/*
 * Wraps a ShapeDrawableModel: toJson delegates to it, and the hash, the class hash plus the
 * model's, is cached on first use and never reset.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class ValueWrapper10 constructor(
    val value: ShapeDrawableModel
) : JsonConvertible {
    private var cachedHashCode: Int? = null

    fun computeHash(): Int {
        cachedHashCode?.let { return it }
        val computed = ValueWrapper10::class.hashCode() + value.computeHash()
        cachedHashCode = computed
        return computed
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return value.toJson()
    }
}
