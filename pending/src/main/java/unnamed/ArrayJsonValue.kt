package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * A class that represents a JsonValue wrapping an array.
 *
 * @property value The underlying [ArrayData]
 */
internal class ArrayJsonValue(val value: ArrayData) : unnamed.JsonConvertible {
    var cachedIndex: Int? = null

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        // The output has the shape {"type": "array", "value": ...}, and the "type" tag names which
        // JsonValue variant this is.
        SharedExtensions.write(json, "type", "array", JsonConverters.asIs)
        SharedExtensions.writeValue(json, "value", value)
        return json
    }

}
