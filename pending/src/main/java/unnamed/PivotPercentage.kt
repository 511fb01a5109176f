/*
 * Wraps a resolvable percentage and writes it as a JSON object tagged with type
 * "pivot-percentage", putting the resolvable under "value".
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class PivotPercentage(
    @JvmField val percentage: ResolvableValue
) : JsonConvertible {

    @JvmField
    var cachedPercent: Int? = null

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            JsonWriteHelper.putValue(this, "type", "pivot-percentage", ValueTransforms.DEFAULT)
            JsonWriteHelper.putResolvable(this, "value", percentage)
        }
    }
}
