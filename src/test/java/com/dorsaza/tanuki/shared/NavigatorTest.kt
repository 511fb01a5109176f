package com.dorsaza.tanuki.shared

import android.os.Looper
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.openMap
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.ui.findaddress.FindAddressWithChangeAddressFragmentMain
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.profile.subscription.ProfileSubscriptionFragment
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A screen that a sheet asks the app's navigator for opens from the screen under the sheet. */
class NavigatorTest : ProfileTestBase() {

    @Test
    fun theScreenUnderASheetOpensWhatTheSheetAsksFor() {
        val activity = launchMain().get()
        val nav = activity.navController()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))

        // (The brand's address question, whose change opens the address change: brand/BrandContentTest.)
        // The map's address sheet (its address area's): its city opens the city list.
        openMap(activity).requireView().findViewById<android.view.View>(R.id.change_address_area).performClick()
        waitFor { host.childFragmentManager.fragments.any { it is FindAddressWithChangeAddressFragmentMain && it.isResumed } }
        host.childFragmentManager.fragments.filterIsInstance<FindAddressWithChangeAddressFragmentMain>().last().views.addressText.performClick()
        waitFor { later(); nav.currentDestination?.id == R.id.citiesFragment }
    }

    /** The subscription screen's close button goes back to the brand. */
    @Test
    fun subscriptionCloseOpensTheBrand() {
        startSignedIn()
        val profile = openProfile()
        profile.tapRow("Подписка")
        profile.shown<ProfileSubscriptionFragment>().views.closeButton.performClick()
        val nav = (profile.requireActivity() as MainActivity).navController()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); nav.currentDestination?.id == R.id.brand }
    }
}
