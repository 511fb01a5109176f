/*
 * Waits until the state with the saved config is reached, then in order stores the event, emits
 * its type and body on the shared event flow, and passes the event to the sender.
 */
package unnamed

import android.content.Context

import cloud.mindbox.mobile_sdk.models.Event

class EventSendCoroutine(
    private val context: Context,
    private val event: Event,
    private val eventSink: EventSender2
) {

    suspend operator fun invoke() {
        AppStateLatches.awaitStates(AppState.SAVE_MINDBOX_CONFIG)

        ContainerAdapter.runSafely {
            EventStorage.save(context, event)
        }

        EventSender2.eventFlow.emit(
            EventMessage.EventPayload(
                event.eventType,
                event.body,
            )
        )

        ContainerAdapter.runSafely {
            eventSink.collectEvent(event, context)
        }
    }
}
