/*
 * Forwards incoming Firebase push messages to MindboxManager. It passes the notification channel
 * name and description from the app's string resources, along with an empty map.
 */
package unnamed

import com.google.firebase.messaging.RemoteMessage
import com.dorsaza.tanuki.R

/**
 * Push handler class
 */
class MindboxPushHandler : RemoteMessageHandler {

    override fun onMessageReceived(message: RemoteMessage) {
        val context = AppContextProvider.getAppContext()
        val channelName = context.getString(
            R.string.notification_channel_name
        )
        val channelDescription = context.getString(
            R.string.mindbox_notification_channel_desc
        )
        MindboxManager.handleRemoteMessage(
            context,
            message, channelName, channelDescription, emptyMap()
        )
    }
}
