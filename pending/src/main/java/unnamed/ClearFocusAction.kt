/*
 * A stateless action: a() ignores its arguments and returns a new oZ, and i() passes a fresh
 * JSONObject with type clear_focus to Jp2.t and returns it.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class ClearFocusAction : sN0, LO0 {
    override fun a(env: Jm1, rawData: JSONObject): sN0 {
        return oZ()
    }

    @Throws(JSONException::class)
    override fun i(): JSONObject {
        val json = JSONObject()
        Jp2.t(json, "type", "clear_focus", Pj0.p)
        return json
    }
}
