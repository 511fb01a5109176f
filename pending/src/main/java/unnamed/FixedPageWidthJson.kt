/*
 * Serializes a fixed page-width setting to a JSON object. The object holds the neighbour page
 * width under "neighbour_page_width" and a "type" of "fixed".
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class FixedPageWidthJson(
    @JvmField val neighbourPageWidth: ActionModel,
) : JsonConvertible {

    @JvmField
    var cachedValue: Int? = null

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        neighbourPageWidth?.let {
            json.put("neighbour_page_width", it.toJson())
        }
        // The type tag is written after the width, passed through the LambdaDispatcher.identityA
        // converter.
        ViewJsonUtils.putConverted(json, "type", "fixed", LambdaDispatcher.identityA)
        return json
    }
}
