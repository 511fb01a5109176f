package unnamed

import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

/** Any object as a JSON object through Gson's field names (a string as the JSON it holds), or null when it is no JSON object. */
fun Any.toJsonObject(): JSONObject? = try {
    JSONObject(if (this is String) this else Gson().toJson(this))
} catch (e: JSONException) {
    null
}

fun <T> JSONObject.fromJson(type: Class<T>): T = Gson().fromJson(toString(), type)
