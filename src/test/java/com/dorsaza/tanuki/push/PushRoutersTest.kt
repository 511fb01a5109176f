package com.dorsaza.tanuki.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import cloud.mindbox.mobile_sdk.Mindbox
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.push.gms.GmsRemoteMessagingService
import com.dorsaza.tanuki.push.hms.HmsRemoteMessagingService
import com.dorsaza.tanuki.ui.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DeepLinkViewModel
import unnamed.HmsTokenService
import unnamed.ServicePushHandler
import timber.log.Timber

/** The one service that the manifest registers for Firebase's messages, created as the system creates it. */
fun registeredFirebaseService(): FirebaseMessagingService {
    val app = RuntimeEnvironment.getApplication()
    val found = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single()
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildService(Class.forName(found.serviceInfo.name) as Class<FirebaseMessagingService>).create().get()
}

/** The Firebase and Huawei services: a push is shown, its tap opens MainActivity on its link, tokens go to the push service (Mindbox). */
class PushRoutersTest : AppTest() {

    /** The one notification shown, with the title, text and channel that the code gives it; its tap opens MainActivity. */
    private fun shown(manager: NotificationManager, title: String, text: String): Notification =
        shadowOf(manager).allNotifications.single().also {
            assertEquals(title, it.extras.getString(Notification.EXTRA_TITLE))
            assertEquals(text, it.extras.getString(Notification.EXTRA_TEXT))
            assertEquals(ServicePushHandler.CHANNEL_ID, it.channelId)
            assertEquals("Уведомления", manager.getNotificationChannel(it.channelId).name)
        }

    private fun tap(note: Notification) {
        assertEquals("tanuki://app/splash", shadowOf(note.contentIntent).savedIntent.getStringExtra("push_url"))
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(note.contentIntent).savedIntent).setup()
        assertEquals(R.id.splashFragment, GlobalContext.get().get<DeepLinkViewModel>().navigationEvents.value)
    }

    @Test
    fun theRegisteredGmsServiceCountsShowsAndOpensAPush() {
        val service = registeredFirebaseService()
        assertTrue(service is GmsRemoteMessagingService)
        val sent = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { sent += message }
        })
        service.onMessageReceived(RemoteMessage.Builder("s@fcm")
            .setData(mapOf("source" to "Tanuki", "title" to "Заказ", "body" to "Едет", "deeplink" to "tanuki://app/splash")).build())
        Timber.uprootAll()
        assertTrue(sent.contains("AppMetrica.Reporter: eventName: Push get, args: {push_type=splash}"))
        tap(shown(service.getSystemService(NotificationManager::class.java), "Заказ", "Едет"))

        service.onNewToken("gms-token")
        assertEquals("pushToken" to "gms-token", Mindbox.recorded.last())
    }

    @Test
    fun aNotificationPayloadsTitleTextAndLinkAreShown() {
        val service = registeredFirebaseService()
        service.onMessageReceived(RemoteMessage(bundleOf("source" to "Tanuki", "gcm.n.e" to "1",
            "gcm.n.title" to "Акция", "gcm.n.body" to "Роллы -20%", "gcm.n.link" to "tanuki://app/splash")))
        tap(shown(service.getSystemService(NotificationManager::class.java), "Акция", "Роллы -20%"))
    }

    @Test
    fun hmsPushIsShownAndTokenHandedOn() {
        val service = Robolectric.buildService(HmsRemoteMessagingService::class.java).create().get()
        waitFor { HmsTokenService.recorded.contains("client/app_id HCM") }
        service.onMessageReceived(com.huawei.hms.push.RemoteMessage("""{"source":"Insider","title":"Акция","body":"-10%","deeplink":"tanuki://app/splash"}""", null))
        tap(shown(service.getSystemService(NotificationManager::class.java), "Акция", "-10%"))
        service.onNewToken("hms-token")
        assertEquals("pushToken" to "hms-token", Mindbox.recorded.last())
    }
}
