/*
 * Sends one event over the Volley request queue and blocks the calling thread while it waits for
 * the outcome. sendEventBlocking picks the HTTP method from the event type, builds the URL and
 * JSON body, and wires success and error callbacks to an EventSentListener that holds a one-count
 * latch. It then waits on that latch. Failures while building or queueing the request go through
 * the same error callback, so both paths end at the listener.
 */
package unnamed

import android.content.Context
import cloud.mindbox.mobile_sdk.models.Configuration
import cloud.mindbox.mobile_sdk.models.Event
import cloud.mindbox.mobile_sdk.models.EventType
import cloud.mindbox.mobile_sdk.models.MindboxError
import com.android.volley.Request
import java.util.concurrent.CountDownLatch

class EventSender {
    @JvmField
    var isSent = false

    companion object {
        @JvmStatic
        fun sendEventBlocking(
            context: Context,
            configuration: Configuration,
            deviceUuid: String,
            event: Event,
            parent: Any,
            tryNum: Int,
            backoffMs: Int,
            isRecoveryFromDb : Boolean,
            isDebug: Boolean
        ) {
            val doneSignal = CountDownLatch(1)
            val gatewayManager = appModule.apiModule.gatewayManager()
            // counts the latch down once the result of the request is known
            val isSentListener = EventSentListener(
                event,
                isRecoveryFromDb,
                context,
                parent,
                tryNum,
                backoffMs,
                doneSignal
            )
            val onSuccess = SendResultCallback(isSentListener)
            val onError = SendResultCallback(isSentListener, gatewayManager)
            try {
                // One event type is sent with GET and all the others with POST. The when has no
                // else branch, so every type must be listed here.
                val httpMethod = when (event.eventType) {
                    is EventType.b,
                    is EventType.c,
                    is EventType.a,
                    is EventType.e,
                    is EventType.h,
                    is EventType.d,
                    is EventType.g -> Request.Method.POST
                    is EventType.f -> Request.Method.GET
                }

                val url = GatewayManager.buildEventUrl(configuration, deviceUuid, isDebug, event)

                val jsonBody = GatewayManager.convertBodyToJson(event.body)

                val request = GeoRequest(
                    httpMethod,
                    url,
                    configuration,
                    jsonBody,
                    MultiCallbackHandler(gatewayManager, 13, onSuccess),
                    DualCallbackHandler(gatewayManager, onSuccess, onError, 6)
                )

                // Volley's response cache is turned off, so each send reaches the network.
                request.setShouldCache(false)
                request.setRetryPolicy(RequestRetryPolicy(1 * 60 * 1000, 0))

                gatewayManager.requestQueue.add(request)
            } catch (e: Exception) {
                SdkLogger.e(
                    gatewayManager,
                    "Sending event was failure with exception",
                    e
                )
                // Passing the exception to onError gives the listener a result, and the listener
                // is what releases the latch before the await below.
                onError.invoke(MindboxError.Unknown(e))
            }
            try {
                // This blocks the calling thread, so it should not be called from the main thread.
                // An interrupt ends the wait and is only logged.
                doneSignal.await()
            } catch (e: InterruptedException) {
                SdkLogger.e(parent, "doWork -> sending was interrupted", e)
            }
        }

    }
}
