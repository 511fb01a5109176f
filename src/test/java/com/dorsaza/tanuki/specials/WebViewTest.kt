package com.dorsaza.tanuki.specials

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.web.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The web screen opens the page that the code gives it (the sign-in screen's franchise entry), from the backend. */
class WebViewTest : AppTest() {
    @Test
    fun signInsFranchiseEntryOpensItsPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.nav_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        waitFor { host.navController.currentDestination?.id == R.id.nativeOnboardsFragment }
        host.navController.navigate(R.id.nav_auth_graph)
        host.navController.navigate(R.id.authSignInFragment)
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.franchiseContainer) != null }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.franchiseContainer).performClick()
        waitFor { host.childFragmentManager.fragments.any { it is WebViewFragment && it.view != null } }
        val web = host.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        assertEquals(backend.baseUrl() + "pages/franchise", shadowOf(web.views.webView).lastLoadedUrl)
        assertEquals(true, web.views.webView.settings.javaScriptEnabled)
    }
}
