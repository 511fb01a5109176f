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

/** The Firebase and Huawei services: a push is shown, its tap opens MainActivity on its link, tokens go to the push service. */
class PushRoutersTest : AppTest() {

    private fun shown(manager: NotificationManager) = shadowOf(manager).allNotifications.single()

    @Test
    fun gmsPushIsShownAndOpensItsLink() {
        val service = Robolectric.buildService(GmsRemoteMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("s@fcm")
            .setData(mapOf("source" to "Tanuki", "title" to "Заказ", "body" to "Едет", "deeplink" to "tanuki://app/splash")).build())
        val note = shown(service.getSystemService(NotificationManager::class.java))
        assertEquals("Едет", note.extras.getString(Notification.EXTRA_TEXT))

        Robolectric.buildActivity(MainActivity::class.java, shadowOf(note.contentIntent).savedIntent).setup()
        assertEquals(R.id.splashFragment, GlobalContext.get().get<DeepLinkViewModel>().navigationEvents.value)

        service.onNewToken("gms-token")
        assertEquals("pushToken" to "gms-token", Mindbox.recorded.last())
    }

    @Test
    fun hmsPushIsShownAndTokenHandedOn() {
        val service = Robolectric.buildService(HmsRemoteMessagingService::class.java).create().get()
        service.onMessageReceived(com.huawei.hms.push.RemoteMessage("""{"source":"Insider","title":"Акция","body":"-10%"}""", null))
        assertEquals("Акция", shown(service.getSystemService(NotificationManager::class.java)).extras.getString(Notification.EXTRA_TITLE))
        service.onNewToken("hms-token")
        assertEquals("pushToken" to "hms-token", Mindbox.recorded.last())
    }
}
