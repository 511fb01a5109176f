package com.dorsaza.tanuki.push

import android.app.Notification
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.brand.openBrand
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.brand.texts
import com.dorsaza.tanuki.feature.menu.presentation.PromoDetailsFragment
import com.dorsaza.tanuki.ui.brand.AddressConfirmationDialog
import com.dorsaza.tanuki.ui.product.ProductFragment
import com.dorsaza.tanuki.ui.promo.PromoNavHostContainer
import com.dorsaza.tanuki.ui.web.WebViewFragment
import java.time.Duration
import unnamed.BrandViewModel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.pm.ActivityInfo
import org.robolectric.android.controller.ActivityController
import android.content.Intent
import androidx.core.os.bundleOf
import cloud.mindbox.mobile_sdk.Mindbox
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.splash.SplashFragment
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
import org.robolectric.shadows.ShadowToast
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

/** A push of [link] (none: a push without one) handed to the registered Firebase service: the tap of the notification that it shows. */
fun notified(link: String?): PendingIntent {
    val service = registeredFirebaseService()
    val manager = service.getSystemService(NotificationManager::class.java).apply { cancelAll() }
    service.onMessageReceived(RemoteMessage.Builder("s@fcm").setData(mapOf("source" to "Tanuki", "title" to "Tanuki", "body" to "Push") + listOfNotNull(link?.let { "deeplink" to it })).build())
    return shadowOf(manager).allNotifications.single().contentIntent
}

/** The intent of the notification of a push of [link]. */
fun pushed(link: String?): Intent = shadowOf(notified(link)).savedIntent

/**
 * The notification of a push of [link] tapped while [running] shows, as the system delivers it: the intent that it starts goes
 * to the running activity's onNewIntent when the manifest's launch mode reuses it, else to a new MainActivity; that one is returned.
 */
fun tapped(running: ActivityController<MainActivity>, link: String?): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    notified(link).send()
    val intent = shadowOf(app).nextStartedActivity
    if (app.packageManager.getActivityInfo(intent.component!!, 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) return running.newIntent(intent).get()
    running.pause().stop() // a new one in front
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** The Firebase and Huawei services: a push is shown, its tap opens MainActivity on its link, tokens go to the push service (Mindbox). */
class PushRoutersTest : ProfileTestBase() {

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
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(note.contentIntent).savedIntent).setup().get()
        // the link waits while the splash shows (the app's start goes first)
        assertEquals("tanuki://app/splash", GlobalContext.get().get<DeepLinkViewModel>().pendingLink)
        // the splash's loads answer here, not at the next test's start without Koin
        settle { screens(activity).none { it is SplashFragment } }
    }

    /** The promo card that the promo sheet over the brand screen shows, once it has its promo's title. */
    private fun promoCard(activity: MainActivity): View? = screens(activity).filterIsInstance<PromoNavHostContainer>().firstOrNull()?.navHost()
        ?.childFragmentManager?.fragments?.filterIsInstance<PromoDetailsFragment>()?.firstOrNull()?.view?.takeIf { it.findViewById<TextView>(R.id.promoTitle).text.isNotEmpty() }

    @Test
    fun aPromoPushOfAColdStartWaitsForTheStartThenShowsItsPromoWhoseButtonClosesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, pushed("tanuki://app/actions/1")).setup().get()
        openBrand(activity) // the onboarding and the map go first
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); promoCard(activity) != null }
        assertEquals("10% на роллы", promoCard(activity)!!.findViewById<TextView>(R.id.promoTitle).text.toString())
        promoCard(activity)!!.findViewById<View>(R.id.promoButton).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.brand }
    }

    @Test
    fun promoWebMenuAndProductPushesTappedWhileTheAppRunsOpenTheirScreensInIt() {
        val controller = launchMain().also { started = it }
        val activity = controller.get()
        openBrand(activity)
        // each tap goes to the running activity (the manifest's launch mode reuses it), over the brand screen
        tapped(controller, "tanuki://app/actions/1")
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); promoCard(activity) != null }
        assertEquals("10% на роллы", promoCard(activity)!!.findViewById<TextView>(R.id.promoTitle).text.toString())
        pressBack()
        waitFor { activity.navController().currentDestination?.id == R.id.brand }
        // another site's page opens no web screen; the app's own page (on its server) opens in it
        tapped(controller, "tanuki://app/webview-in-app/https://tanuki.example/franchise")
        fun web() = screens(activity).filterIsInstance<WebViewFragment>().firstOrNull { it.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, web())
        tapped(controller, "tanuki://app/webview-in-app/${backend.baseUrl()}pages/franchise")
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); web() != null }
        assertEquals("${backend.baseUrl()}pages/franchise", shadowOf(web()!!.views.webView).lastLoadedUrl)
        pressBack()
        waitFor { web() == null }
        // a brand's category: that brand's menu, the category picked in its tabs
        tapped(controller, "tanuki://app/sushi/menu/sets")
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.navController().currentDestination?.id == R.id.menuV2Fragment }
        val tabs = screens(activity).last().requireView().findViewById<RecyclerView>(R.id.categories_scroll_container)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); tabs.findViewHolderForAdapterPosition(1)?.itemView?.isActivated == true }
        assertEquals(listOf("Суши Дом", "Сеты"), listOf(GlobalContext.get().get<BrandViewModel>().selectedBrand.value!!.title, texts(tabs.findViewHolderForAdapterPosition(1)!!.itemView).single()))
        // another brand's product, tapped on the menu: its card, from that brand's menu in the menu's place; BACK, BACK reaches the brand screen
        tapped(controller, "tanuki://app/burger/product/cheeseburger")
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.navController().currentDestination?.id == R.id.productFragment }
        val card = screens(activity).filterIsInstance<ProductFragment>().single().requireView()
        waitFor { card.findViewById<TextView>(R.id.titleText).text == "Чизбургер" }
        pressBack()
        waitFor { activity.navController().currentDestination?.id == R.id.menuV2Fragment }
        pressBack()
        waitFor { activity.navController().currentDestination?.id == R.id.brand }
        // a brand that the user's address has not: the error, on the brand screen
        tapped(controller, "tanuki://app/noodle/restaurants")
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ShadowToast.getTextOfLatestToast() == "Переход не удался" }
        assertEquals(R.id.brand, activity.navController().currentDestination?.id)
    }

    @Test
    fun aBrandPushAtAnAddressWithNoBrandsFailsAtOnce() {
        val controller = launchMain().also { started = it }
        val activity = controller.get()
        openBrand(activity, "ленинский 90") // no brand serves Ленинский проспект, 90; the device's fix far from it asks, and it is confirmed
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.navController().currentDestination?.id == R.id.addressConfirmationDialog }
        screens(activity).filterIsInstance<AddressConfirmationDialog>().last().views.confirmButton.performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.brand && GlobalContext.get().get<BrandViewModel>().brands.value?.isEmpty() == true }
        tapped(controller, "tanuki://app/sushi/restaurants")
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ShadowToast.getTextOfLatestToast() == "Переход не удался" }
        assertEquals(R.id.brand, activity.navController().currentDestination?.id)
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
