package unnamed

import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.TanukiNotificationEvent
import org.koin.core.context.GlobalContext

/** The host's listener for notification events: the app's, which counts an opened push in Amplitude and AppMetrica. */
object NotificationEvents {
    var listener: ((TanukiNotificationEvent) -> Unit)? = { trackNotificationEvent(it) }

    fun trackNotificationEvent(event: Any?) {
                val tanukiNotificationEvent = event as TanukiNotificationEvent?
                if (tanukiNotificationEvent is TanukiNotificationEvent.NotificationReceived) {
                    // Received notifications need no handling here
                } else if (tanukiNotificationEvent is TanukiNotificationEvent.NotificationOpened) {
                    val pushPayload = PushPayload.fromDeeplink(tanukiNotificationEvent.deeplink)
                    // Tracks the push open even when the payload is null.
                    AmplitudeTracker.trackPushAction(AmplitudeEvents.PUSH_OPEN, pushPayload)
                    (GlobalContext.get().get<AnalyticsReporter>())
                        .trackPushOpen(pushPayload?.title)
                } else if (tanukiNotificationEvent != null) {
                    // A null event is ignored, and an unknown subtype throws.
                    throw NoWhenBranchMatchedException()
                }
    }
}
