/*
 * Tests drive the app's registered Firebase messaging service with hand-built RemoteMessages and
 * check where each one goes. A message whose data has the source "Tanuki" or "Insider" is posted
 * as a system notification, which is read back through the NotificationManager shadow. A message
 * with no source is checked for in Mindbox's recorded calls. The tap test sends the notification's
 * content intent into a real MainActivity and catches Timber output to read the analytics lines.
 * The SDK test waits until the backend's keys are stored in AppPreferences before it recreates the
 * activity.
 */
package com.dorsaza.tanuki.push

import android.app.Notification
import android.app.NotificationManager
import cloud.mindbox.mobile_sdk.Mindbox
import com.dorsaza.tanuki.AppTest
import com.google.firebase.messaging.RemoteMessage
import com.inappstory.sdk.InAppStoryManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import com.dorsaza.tanuki.ui.main.MainActivity
import unnamed.DeepLinkViewModel
import unnamed.AppPreferences

/** The app's registered Firebase service (GmsRemoteMessagingService): its pushes; the SDKs started from the backend's keys. */
class PushServiceTest : AppTest() {

    private fun service() = registeredFirebaseService()

    @Test
    fun ownPushIsShownAndOthersGoToMindbox() {
        val service = service()
        service.onMessageReceived(RemoteMessage.Builder("s@fcm")
            .setData(mapOf("source" to "Tanuki", "title" to "Заказ", "body" to "Готовим")).build())
        // single() fails unless exactly one notification was posted, so the first message must
        // produce one notification and no more.
        val shown = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Заказ", shown.extras.getString(Notification.EXTRA_TITLE))

        // This message has no "source" key. The check below looks for this same message object,
        // paired with "pushMessage", in Mindbox's recorded list.
        val other = RemoteMessage.Builder("s@fcm").setData(mapOf("title" to "x")).build()
        service.onMessageReceived(other)
        assertTrue(Mindbox.recorded.contains("pushMessage" to other))
    }

    @Test
    fun tapOpensMainWhichFollowsThePushUrl() {
        val service = service()
        service.onMessageReceived(RemoteMessage.Builder("s@fcm")
            .setData(mapOf("source" to "Insider", "title" to "t", "deeplink" to "tanuki://app/splash")).build())
        val shown = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the Intent held inside the notification's PendingIntent, so it is exactly
        // what a tap would start.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        val sent = mutableListOf<String>()
        // The tree is planted only around the activity's launch, so the list holds just the log
        // lines written while MainActivity handles the tap.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { sent += message }
        })
        Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        // uprootAll removes every planted tree, not only this one.
        Timber.uprootAll()
        assertEquals("tanuki://app/splash", GlobalContext.get().get<DeepLinkViewModel>().pendingLink) // held while the splash shows
        // the open is counted, with the link's kind: Amplitude and AppMetrica get "Push open"
        assertTrue(sent.contains("Amplitude: eventName: Push open, properties: {\"push_type\":\"splash\"}"))
        assertTrue(sent.contains("AppMetrica.Reporter: eventName: Push open, args: {push_type=splash}"))
    }

    @Test
    fun sdksStartWithTheBackendsKeys() {
        val main = launchMain()
        val prefs = GlobalContext.get().get<AppPreferences>()
        // The keys arrive from the backend after launch. Recreating only after they are stored
        // lets the new MainActivity start InAppStory with that key, which the recorded "init"
        // entry then shows.
        waitFor { prefs.getSdkInitParams().inAppStory.key == "standin-stories-key" }
        main.recreate()
        assertTrue(InAppStoryManager.getInstance().recorded.contains("init standin-stories-key"))
    }
}
