package unnamed

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import org.json.JSONException
import org.json.JSONObject

/** Gson that writes a Uri (a push notification's link) as the string it holds. */
private val uriAsString: Gson = GsonBuilder()
    .registerTypeHierarchyAdapter(Uri::class.java, JsonSerializer<Uri> { uri, _, _ -> JsonPrimitive(uri.toString()) })
    .create()

/** Any object as a JSON object through Gson's field names (a string as the JSON it holds), or null when it is no JSON object. */
fun Any.toJsonObject(): JSONObject? = try {
    JSONObject(if (this is String) this else uriAsString.toJson(this))
} catch (e: JSONException) {
    null
}

fun <T> JSONObject.fromJson(type: Class<T>): T = Gson().fromJson(toString(), type)
