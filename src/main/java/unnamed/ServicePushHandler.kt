/*
 * Turns a Firebase or Huawei push into a notification: each receiver reduces the message to a
 * title, body and deeplink for show. show creates the channel, builds a launch intent carrying the
 * deeplink, and posts under an id drawn from the deeplink and the kind.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.toNotificationSummary

/**
 * Shows a push of the app's own sources (kind 0: Insider, 1: Tanuki) as a notification; tapping it
 * opens the app's start screen with the push's deeplink in "push_url".
 */
class ServicePushHandler(private val context: Context, private val kind: Int) : PushHandler {

    override fun onMessageReceived(message: com.google.firebase.messaging.RemoteMessage) {
        val summary = message.toNotificationSummary()
        show(summary.title, summary.body, summary.deeplink)
    }

    override fun onMessageReceived(message: com.huawei.hms.push.RemoteMessage) {
        val summary = message.toSummary()
        show(summary.title, summary.body, summary.deeplink)
    }

    private fun show(title: String?, body: String?, deeplink: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; creating one again under the same id is allowed, so
        // this runs on each push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = context.getString(R.string.mindbox_notification_channel_desc)
            manager.createNotificationChannel(channel)
        }
        // The launch intent can be null, and then the notification gets no tap action.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        intent?.putExtra("push_url", deeplink)
        intent?.data = deeplink?.let(Uri::parse)
        // Doubling the hash and adding kind keeps the sources apart: a deeplink hashing to h gets
        // 2h from kind 0 and 2h+1 from kind 1. A repeat push reuses its id and replaces the shown
        // notification.
        val id = (deeplink ?: title ?: "").hashCode() * 2 + kind
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(
                intent?.let {
                    // The id doubles as request code; with FLAG_UPDATE_CURRENT, a matching earlier
                    // PendingIntent takes the new extras instead of keeping the old ones.
                    PendingIntent.getActivity(
                        context, id, it,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
            )
            .build()
        manager.notify(id, notification)
    }

    companion object {
        const val CHANNEL_ID = "push"
    }
}

/** The same handler, as the Huawei push router names it. */
typealias ContextPushHandler = ServicePushHandler
