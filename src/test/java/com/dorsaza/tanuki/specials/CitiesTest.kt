/*
 * Opens the map's city label and waits for the cities screen to list the backend's three cities.
 * It then picks the second row and reads the stored city id through a fresh CheckoutStore, so the
 * choice is seen to outlast the screen.
 */
package com.dorsaza.tanuki.specials

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.new_architercture.cities.view.CitiesFragment
import com.dorsaza.tanuki.brand.openMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.AppPreferences
import unnamed.CheckoutStore

/** Cities job: from the map's city label, the backend's cities are listed; the one picked becomes the app's city, kept across a restart. */
class CitiesTest : AppTest() {
    @Test
    fun pickedCityBecomesTheAppsCity() {
        val activity = launchMain().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        openMap(activity).requireView().findViewById<View>(R.id.change_city_text_view).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.citiesFragment }
        // The lambda looks the list up again on each call, because the fragment's view can be
        // rebuilt. single() fails if there are zero or two CitiesFragments.
        val list = { host.childFragmentManager.fragments.filterIsInstance<CitiesFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvCities) }
        waitFor { list().adapter?.itemCount == 3 }
        // Under Robolectric a RecyclerView creates no row views until it is measured and laid out.
        // Here it is given a 1080×1920 area.
        list().measure(0, 0); list().layout(0, 0, 1080, 1920)
        val row = { list().getChildAt(1) as TextView }
        assertEquals("Санкт-Петербург", row().text)
        row().performClick()
        // Each poll lays the list out again so the rebound row can show its check mark.
        waitFor { list().measure(0, 0); list().layout(0, 0, 1080, 1920); row().text == "Санкт-Петербург ✓" }
        // Building new preferences shows the id (2 for this city) was written to storage, not just
        // held in memory.
        assertEquals(2, CheckoutStore(AppPreferences(RuntimeEnvironment.getApplication())).cityIdFlow.value)
    }
}
