package unnamed

import com.amplitude.api.AmplitudeClient
import com.google.gson.Gson
import org.json.JSONObject
import timber.log.Timber

/** Sends the app's analytics events to Amplitude: a request's fields (by their JSON names) are its properties. */
object DimensionUtils {
    @JvmStatic
    fun sendEvent(client: AmplitudeClient, event: String, request: Any?) {
        val properties = request?.let { JSONObject(Gson().toJson(it)) }
        Timber.d("Amplitude: eventName: $event, properties: $properties")
        client.logEvent(event, properties)
    }

    @JvmStatic
    fun sendEventName(client: AmplitudeClient, event: String) = sendEvent(client, event, null)
}
