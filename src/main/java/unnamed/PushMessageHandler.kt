package unnamed

import android.content.Context

import com.huawei.hms.push.RemoteMessage
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.MessageSource

class PushMessageHandler(private val service: Context? = null) : PushHandler {
    /**
     * Hands each push to analytics with the channel name and description from resources and an
     * empty map.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val context: Context = AppContextProvider.getAppContext()
        AnalyticsTracker.handleRemoteMessage(
            context,
            message,
            context.getString(R.string.notification_channel_name),
            context.getString(R.string.mindbox_notification_channel_desc),
            emptyMap(),
        )
    }

    /**
     * A Firebase push that reaches the app's own service: the app's own sources (kind 0 Insider,
     * 1 Tanuki) are shown as notifications, the rest go to Mindbox.
     */
    fun handle(message: com.google.firebase.messaging.RemoteMessage) {
        val kind = listOf(MessageSource.INSIDER, MessageSource.TANUKI).indexOfFirst { it.value == message.data["source"] }
        if (kind >= 0 && service != null) ServicePushHandler(service, kind).onMessageReceived(message)
        else MindboxPushHandler().onMessageReceived(message)
    }
}
