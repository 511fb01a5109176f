/*
 * Drives the wheel feature through the running main activity of ProfileTestBase. The first test
 * taps a push carrying the wheel link and waits until a WheelFragment with a view sits inside the
 * promo sheet's nav host. After going back, it stops the activity, taps a push with no link and
 * restarts it, then checks that no sheet reopens and the brand destination is current. The second
 * test delivers the link as a new VIEW intent and spins the wheel. It then compares the single
 * shown row with the first item label of the wheel the backend returns to the same token, and
 * expects the button to be disabled.
 */
package com.dorsaza.tanuki.specials

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.push.tapped
import com.dorsaza.tanuki.ui.promo.special.wheel.WheelFragment
import com.dorsaza.tanuki.ui.promo.PromoNavHostContainer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import unnamed.AppPreferences
import org.robolectric.Shadows.shadowOf

/** Wheel job: a signed-in user opens the wheel by its link (in the promo sheet) and spins it; it turns, then shows the prize that the backend drew, and is blocked. */
class WheelTest : ProfileTestBase() {
    /**
     * The first PromoNavHostContainer among the main screens, or null when no promo sheet is open.
     */
    private fun sheet() = screens(main).filterIsInstance<PromoNavHostContainer>().firstOrNull()

    @Test
    fun aWheelPushOpensTheWheelOnceAndNotAgainOnLaterStarts() {
        startSignedIn()
        tapped(started, "tanuki://app/actions-wheel")
        // Each poll advances the main looper by 100 ms, then looks for a WheelFragment that
        // already has its view inside the sheet's nav host.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); sheet()?.navHost()?.childFragmentManager?.fragments?.any { it is WheelFragment && it.view != null } == true }
        pressBack()
        waitFor { sheet() == null }
        // home, then back by a later push that has no link: the activity starts again, on the brand screen
        started.pause().stop()
        // The linkless push is tapped while the activity is stopped, so it is handled only on
        // restart.
        tapped(started, null)
        started.restart().resume()
        // Advances the looper by a full second so that any navigation posted by the restart runs
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, sheet())
        assertEquals(R.id.brand, main.navController().currentDestination?.id)
    }

    @Test
    fun spinShowsTheDrawnPrize() {
        startSignedIn()
        val controller = started
        // newIntent hands the link to the already running activity instead of starting a new one.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://tanuki.example/actions-wheel")))
        // the link opens the special's promo sheet, which hosts the wheel
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Assigned inside the waitFor lambda through also, at the moment the promo sheet's nav
        // host is first found.
        lateinit var host: NavHostFragment
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); main.childFragmentManager.fragments.filterIsInstance<PromoNavHostContainer>().firstOrNull()?.navHost()?.also { host = it } != null }
        waitFor { host.childFragmentManager.fragments.any { it is WheelFragment && it.view != null } }
        val view = host.childFragmentManager.fragments.filterIsInstance<WheelFragment>().single().requireView()
        val button = view.findViewById<Button>(R.id.button)
        // The click is made only once the button shows this label.
        waitFor { button.text == "Крутить" }
        button.performClick()
        val list = view.findViewById<RecyclerView>(R.id.recycler)
        // Each poll advances the looper by 500 ms, until the list holds exactly one row.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); list.childCount == 1 }
        // The token comes from the AppPreferences instance in Koin, so the direct request is made
        // for the same signed-in profile as the app.
        val token = GlobalContext.get().get<AppPreferences>().getToken()
        val wheel = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "v1/actions/wheel").header("Authorization", "Bearer $token").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // The label of the first item in the backend's wheel answer; the shown row must start with
        // it.
        val prize = wheel.getAsJsonArray("items")[0].asJsonObject["label"].asString
        assertTrue((list.getChildAt(0) as TextView).text.startsWith(prize))
        assertEquals(false, button.isEnabled)
    }
}
