/*
 * Builds a JSON object with the items under "items" through JsonUtils.putArrayIfNotEmpty and a
 * fixed type of "set"; minIndex and maxIndex are not written by toJson.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

internal class ItemsSetPayload(
    val items: List<ReportItemPayload>
) : JsonConvertible {

    var minIndex: Int? = null

    var maxIndex: Int? = null

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val jSONObject = JSONObject()
        JsonUtils.putArrayIfNotEmpty("items", items, jSONObject)
        JsonUtils.putConverted(jSONObject, "type", "set") { it }
        return jSONObject
    }

    companion object {
        val DEFAULT = JsonPayloadFactory(11)
    }
}
