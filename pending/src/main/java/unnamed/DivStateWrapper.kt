/*
 * Pairs a div with a numeric state id and writes both into one JSON object, with the div nested as
 * its own JSON.
 */
package unnamed

import org.json.JSONObject

class DivStateWrapper(
    val div: DivContent,
    val stateId: Long
) : JsonSerializable {

    override fun toJson(): JSONObject {
        val result = JSONObject()
        result.put("div", div.toJson())
        ViewJsonUtils.putConverted(result, "state_id", stateId, JsonConverters.DEFAULT)
        return result
    }

}
