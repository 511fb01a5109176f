/*
 * Turns any object into JSON with the Gson held in GSON, returning either an OkHttp request body
 * with a UTF-8 JSON media type or an org.json JSONObject.
 */
package unnamed

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object JsonUtils {

    @JvmField
    val GSON = lazy(IconProvider(4))

    @JvmField
    val LAZY_INSTANCE = lazy(IconProvider(5))

    @JvmStatic
    fun gson(): Gson {
        // GSON is built on first access, and the cast throws ClassCastException if its initializer
        // yields anything other than a Gson.
        return GSON.value as Gson
    }

    @JvmStatic
    fun Any.toRequestBody(): RequestBody {
        val gson = gson()
        val json = gson.toJson(this)
        return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    @JvmStatic
    fun Any.toJsonObject(): JSONObject? {
        try {
            val gson = gson()
            val json = gson.toJson(this)
            // If Gson's output is not a JSON object, for example "[1]" for a list, JSONObject
            // throws JSONException; that is logged and null is returned.
            return JSONObject(json)
        } catch (exception: JSONException) {
            Timber.d("To JSON parse error - $exception")
        }
        return null
    }
}
