package com.dorsaza.tanuki.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ServicePushHandler

/** A push of the app's own source shows the notification the code builds; its tap carries the deeplink. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun tanukiPushIsShownWithItsTitleTextChannelAndLink() {
        val message = RemoteMessage.Builder("sender@fcm")
            .setData(mapOf("source" to "Tanuki", "title" to "Скидка", "body" to "Роллы -20%", "deeplink" to "tanuki://promo/5"))
            .build()
        ServicePushHandler(app, 1).onMessageReceived(message)

        val manager = app.getSystemService(NotificationManager::class.java)!!
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Скидка", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Роллы -20%", shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(ServicePushHandler.CHANNEL_ID, shown.channelId)
        assertEquals("Уведомления", manager.getNotificationChannel(shown.channelId).name)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("tanuki://promo/5", tap.getStringExtra("push_url"))
    }
}
