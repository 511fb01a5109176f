/*
 * Turns on the backend's DivKit onboarding setting through a system property and launches the app.
 * It then walks the DivKit screen's view tree to find texts, pages through it with "next", and
 * closes it. A guest should end up on the map with the onboarding marked as shown.
 */
package com.dorsaza.tanuki.specials

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.onboards.DivKitOnboardsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.AppPreferences
import unnamed.DivView

class DivKitOnboardsTest : AppTest() {
    /**
     * The property is process-wide, so it is cleared after each test; otherwise later tests in the
     * same process would get the DivKit onboarding.
     */
    @After
    fun plainOnboarding() {
        System.clearProperty("backend.divkitOnboards")
    }

    /**
     * Depth-first walk that lists a view before its descendants. A view that is not a ViewGroup
     * gives a list of only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    @Test
    fun serverSettingPicksTheDivCardWhichPagesAndCloses() {
        // Set before launch, since the onboarding is chosen at startup.
        System.setProperty("backend.divkitOnboards", "true")
        val activity = launchMain().get()
        waitFor { activity.navController().currentDestination?.id == R.id.divKitOnboardsFragment }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<DivKitOnboardsFragment>().single()
        // Texts that are not attached to the window are skipped, so a match means that page is
        // really on screen.
        fun shown(text: String) = views(screen.requireView()).filterIsInstance<TextView>().firstOrNull { it.text == text && it.isAttachedToWindow }
        waitFor { shown("Три кухни в одном приложении") != null }
        val pager = views(screen.requireView()).filterIsInstance<ViewPager2>().single()

        shown("Далее")!!.performClick(); idle()
        // One "next" from the first page (index 0) moves the pager to index 1.
        assertEquals(1, pager.currentItem)
        waitFor { shown("Баллы за каждый заказ") != null }
        shown("Далее")!!.performClick(); idle()
        waitFor { shown("Закрыть") != null }
        // Checks that the card is drawn by DivKit views and not by plain layouts.
        assertTrue(views(screen.requireView()).any { it is DivView })
        shown("Закрыть")!!.performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.map } // a guest goes on to the map
        assertTrue(GlobalContext.get().get<AppPreferences>().isOnBoardingShown)
    }
}
