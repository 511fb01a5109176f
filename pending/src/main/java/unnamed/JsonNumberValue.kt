/*
 * Serializes a named numeric value into a JSON object with a name, a fixed "number" type and the
 * value.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class JsonNumberValue(@JvmField val name: String,
                      @JvmField val value: Double) : JsonConvertible {

    /**
     * toJson never writes this field, so it never appears in the JSON output.
     */
    @JvmField
    var tag: Int? = null

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            nullableProperty("name", name, JsonValueConverters.DEFAULT)
            nullableProperty("type", "number", JsonValueConverters.DEFAULT)
            nullableProperty("value", value, JsonValueConverters.DEFAULT)
        }
    }
}
