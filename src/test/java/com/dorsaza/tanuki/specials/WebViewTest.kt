package com.dorsaza.tanuki.specials

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.web.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The web screen opens the page that it is given, from the backend. */
class WebViewTest : AppTest() {
    @Test
    fun opensTheTermsPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.nav_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        waitFor { host.navController.currentDestination?.id == R.id.nativeOnboardsFragment }
        val url = backend.baseUrl() + "pages/terms"
        host.navController.navigate(R.id.action_global_webViewFragment, bundleOf("url" to url))
        waitFor { host.childFragmentManager.fragments.any { it is WebViewFragment && it.view != null } }
        val web = host.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        assertEquals(url, shadowOf(web.views.webView).lastLoadedUrl)
        assertEquals(true, web.views.webView.settings.javaScriptEnabled)
    }
}
