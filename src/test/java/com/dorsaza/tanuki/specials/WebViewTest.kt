/*
 * Taps the franchise entry of the sign-in prompt that ProfileTestBase opens. It then idles the
 * main looper until a WebViewFragment with a created view exists, and checks that this fragment
 * loaded the backend's pages/franchise URL with JavaScript enabled.
 */
package com.dorsaza.tanuki.specials

import android.os.Looper
import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.ui.web.WebViewFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The web screen opens the page that the code gives it (the sign-in prompt's franchise entry), from the backend. */
class WebViewTest : ProfileTestBase() {
    @Test
    fun signInsFranchiseEntryOpensItsPage() {
        openPrompt().requireView().findViewById<View>(R.id.franchiseContainer).performClick()
        // Looks in both the main screens and the profile host's child fragments, taking the first
        // WebViewFragment whose view exists, so the check holds wherever the fragment is attached.
        fun web() = (screens(main) + profileHost()?.childFragmentManager?.fragments.orEmpty()).filterIsInstance<WebViewFragment>().firstOrNull { it.view != null }
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); web() != null }
        // Robolectric's shadow WebView records the last URL passed to loadUrl, which is compared
        // here.
        assertEquals(backend.baseUrl() + "pages/franchise", shadowOf(web()!!.views.webView).lastLoadedUrl)
        assertEquals(true, web()!!.views.webView.settings.javaScriptEnabled)
    }
}
