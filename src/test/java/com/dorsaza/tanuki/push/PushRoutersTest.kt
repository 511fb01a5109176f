package com.dorsaza.tanuki.push

import android.app.Notification
import android.app.NotificationManager
import cloud.mindbox.mobile_sdk.Mindbox
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.push.gms.GmsRemoteMessagingService
import com.dorsaza.tanuki.push.hms.HmsRemoteMessagingService
import com.dorsaza.tanuki.ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.DeepLinkViewModel
import unnamed.HmsTokenService
import unnamed.ServicePushHandler

/** The Firebase and Huawei services: a push is shown, its tap opens MainActivity on its link, tokens go to the push service (Mindbox). */
class PushRoutersTest : AppTest() {

    /** The one notification shown, with the title, text and channel that the code gives it; its tap opens MainActivity. */
    private fun shown(manager: NotificationManager, title: String, text: String): Notification =
        shadowOf(manager).allNotifications.single().also {
            assertEquals(title, it.extras.getString(Notification.EXTRA_TITLE))
            assertEquals(text, it.extras.getString(Notification.EXTRA_TEXT))
            assertEquals(ServicePushHandler.CHANNEL_ID, it.channelId)
        }

    private fun tap(note: Notification) {
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(note.contentIntent).savedIntent).setup()
        assertEquals(R.id.splashFragment, GlobalContext.get().get<DeepLinkViewModel>().navigationEvents.value)
    }

    @Test
    fun gmsPushIsShownAndOpensItsLink() {
        val service = Robolectric.buildService(GmsRemoteMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("s@fcm")
            .setData(mapOf("source" to "Tanuki", "title" to "Заказ", "body" to "Едет", "deeplink" to "tanuki://app/splash")).build())
        tap(shown(service.getSystemService(NotificationManager::class.java), "Заказ", "Едет"))

        service.onNewToken("gms-token")
        assertEquals("pushToken" to "gms-token", Mindbox.recorded.last())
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
