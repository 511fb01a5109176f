package unnamed

import android.content.Context

import com.huawei.hms.push.RemoteMessage
import com.dorsaza.tanuki.R

class PushMessageHandler : PushHandler {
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
}
