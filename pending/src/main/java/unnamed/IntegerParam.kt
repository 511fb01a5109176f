/*
 * Holds a named integer parameter, serialized as JSON fields name, type and value. For example,
 * "count" with 5 gives {"name":"count","type":"integer","value":5}.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class IntegerParam(
    val name: String,
    val value: Long,
) : JsonConvertible {
    @JvmField
    var cachedHash: Int? = null

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.writeField("name", name, LambdaDispatcher.passThrough)
        json.writeField("type", "integer", LambdaDispatcher.passThrough)
        json.writeField("value", value, LambdaDispatcher.passThrough)
        return json
    }
}
