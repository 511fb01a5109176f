/*
 * Routes each incoming push message to a handler chosen by its "source" data field. Before
 * routing, it resolves a link from the message and reports the parsed payload to two analytics
 * trackers. Unknown or missing sources fall back to the MINDBOX handler.
 */
package unnamed

import com.huawei.hms.push.RemoteMessage
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.MessageSource
import com.dorsaza.tanuki.push.hms.HmsRemoteMessagingService
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import timber.log.Timber

class PushMessageRouter(context : HmsRemoteMessagingService) : PushHandler, KoinComponent {

    /**
     * The tracker is resolved from Koin on first use rather than when the router is built.
     */
    private val lazyTracker: AnalyticsReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AnalyticsReporter>()
    }

    private val handlersBySource  = mapOf<MessageSource?, PushHandler>(
        MessageSource.INSIDER to ServicePushHandler(context, 0),
        MessageSource.TANUKI  to ServicePushHandler(context, 1),
        MessageSource.MINDBOX to PushMessageHandler()
    )
    /**
     * getValue cannot throw here because MINDBOX is a key of the map above.
     */
    private val defaultHandler = handlersBySource.getValue(MessageSource.MINDBOX)

    override fun onMessageReceived(message: RemoteMessage) {
        val messageSource = message.dataOfMap?.get("source")

        Timber.d("onMessageReceived - ${messageSource} - ${message.data}")
        // The link is the first non-null of these: the summary deeplink, "action", "clickUrl",
        // then any data value containing either shop host.
        var uri: String? = message.toSummary().deeplink
        if (uri == null) {
            uri = message.dataOfMap?.get("action")
        }
        if (uri == null) {
            uri = message.dataOfMap?.get("clickUrl")
        }
        if (uri == null) {
            uri = message.dataOfMap?.values?.firstOrNull{
                it.contains("shop.example")||
                        it.contains("shop-group.example")
            }
        }

        // The parsed payload may be null, hence p?.title below.
        val p = PushPayload.parse(uri)
        AmplitudeTracker.trackPushAction(AmplitudeEvents.PUSH_GET, p)

        lazyTracker.trackPushGet(p?.title)

        // A source string that matches no enum value gives null, and the map has no null key.
        val currentSource = MessageSource.entries.firstOrNull { it.value == messageSource }
        val handler = handlersBySource[currentSource]

        handler?.onMessageReceived(message) ?: run {
            defaultHandler.onMessageReceived(message)
        }
    }

    /**
     * This uses the process-wide Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

}
