/*
 * Routes incoming Firebase push messages to a handler picked by the "source" data key, after
 * reporting the push to analytics. A deeplink is pulled from the message into a PushPayload for
 * the tracking calls. Sources are matched against MessageSource values, and a missing or unknown
 * source falls back to the MindboxPushHandler. The analytics reporter is resolved lazily from the
 * global Koin context.
 */
package unnamed

import com.google.firebase.messaging.RemoteMessage
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.MessageSource
import com.dorsaza.tanuki.core.model.toNotificationSummary
import com.dorsaza.tanuki.push.gms.GmsRemoteMessagingService
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import timber.log.Timber

internal class GmsPushMessageRouter(context : GmsRemoteMessagingService) : PushHandler, KoinComponent {
    /**
     * The reporter is resolved on the first push, and later calls reuse it under synchronized
     * initialisation.
     */
    private val lazyTracker : AnalyticsReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AnalyticsReporter>() }

    private val handlersBySource : Map<MessageSource?, PushHandler> = mapOf(
        MessageSource.INSIDER to ServicePushHandler(context, 0),
        MessageSource.TANUKI to ServicePushHandler(context, 1),
        MessageSource.MINDBOX to MindboxPushHandler(),
    )

    /**
     * getValue throws for a missing key, and the map above always contains MINDBOX.
     */
    private val fallbackHandler : PushHandler = handlersBySource.getValue(MessageSource.MINDBOX)

    override fun onMessageReceived(message: RemoteMessage) {
        val rawSource = message.data["source"]
        Timber.d("onMessageReceived - $rawSource - ${message.data}")

        // The deeplink is taken from the summary deeplink first, then the "action" key, then
        // "clickUrl", then the first data value containing either host. If none is found, null is
        // passed to fromDeeplink.
        val pushPayload : PushPayload?

        pushPayload = PushPayload.fromDeeplink(
            message.toNotificationSummary().deeplink ?: message.data["action"] ?: message.data["clickUrl"] ?: message.data.values.firstOrNull { deeplink ->
                deeplink.contains("orderapp.example", false) ||
                        deeplink.contains("orderapp-group.example", false)
            }
        )

        AmplitudeTracker.trackPushAction(AmplitudeEvents.PUSH_GET, pushPayload)
        lazyTracker.trackPushGet(pushPayload?.title)

        // A null or unmatched source finds no entry, and get on null finds no handler. When a
        // handler is found, its call returns Unit, which is not null, so the fallback runs only
        // when no handler matched.
        MessageSource.entries.find { it.value == rawSource }
            .let(handlersBySource::get)
            ?.onMessageReceived(message)
            ?: fallbackHandler.onMessageReceived(message)
    }

    /**
     * Koin lookups use the global context instead of a scoped one.
     */
    override fun getKoin() : Koin = GlobalContext.get()
}
