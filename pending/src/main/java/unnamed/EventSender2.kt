/*
 * Builds events and hands each one, together with this object, to a SendEventTask that
 * SafeExecutor runs; the flow with argument 20, the single-thread dispatcher and gson are shared
 * through this object.
 */
package unnamed

import android.content.Context

import cloud.mindbox.mobile_sdk.models.Event
import cloud.mindbox.mobile_sdk.models.EventType

import java.util.concurrent.Executors

object EventSender2 {

    @JvmField
    val gson = com.google.gson.a()

    @JvmField
    val eventFlow: EventSharedFlow = createEventFlow(20)

    @JvmField
    val dispatcher = ExecutorDispatcher(Executors.newSingleThreadExecutor())

    fun sendEvent(context: Context, event: Event) {
        SafeExecutor.instance.runSafely(SendEventTask(context, event, this))
    }

    fun sendCustomEvent(context: Context, name: String, body: String) {
        // Example: a body of "  " or the text "null" is sent as "{}", while any other text is
        // passed on unchanged.
        val event = Event(
            type = EventType.d(name),
            body =
            if (body.isBlank() || body == "null")
                DEFAULT_BODY_VALUE
            else
                body
        )
        sendEvent(context, event)
    }

    private const val DEFAULT_BODY_VALUE = "{}"
}
