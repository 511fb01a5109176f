package unnamed

import com.amplitude.api.AmplitudeClient
import com.google.gson.Gson
import org.json.JSONObject

/** Sends the app's analytics events to Amplitude: a request's fields (by their JSON names) are its properties. */
object DimensionUtils {
    @JvmStatic
    fun sendEvent(client: AmplitudeClient, event: String, request: Any?) =
        client.logEvent(event, request?.let { JSONObject(Gson().toJson(it)) })

    @JvmStatic
    fun sendEventName(client: AmplitudeClient, event: String) = client.logEvent(event)
}
