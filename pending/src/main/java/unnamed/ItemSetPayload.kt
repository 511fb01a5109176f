/*
 * Serializes a list of strings as JSON with "items" and type "set". toJson does not write minValue
 * or maxValue.
 */
package unnamed

import org.json.JSONObject

class ItemSetPayload(
    val items: List<String>
) : JsonConvertible
{
    var minValue: Int? = null
    var maxValue: Int? = null

    override fun toJson(): JSONObject {
        val json = JSONObject()
        JsonWriteHelper.writeList("items", items, json)
        JsonWriteHelper.write(json, "type", "set", ValueConverters.identity)
        return json
    }

    companion object {
        @JvmField
        val SET_SERIALIZER = EntityCreator(23)
    }
}
