/*
 * Tests the onboarding on a launched MainActivity. The first test pages through three pages with
 * the next button to the map, then starts again with a fresh Koin, and the onboarding is skipped.
 * The second test checks that the back key on the second page finishes the activity. Both tests
 * wait for the onboarding destination and for the pager's three items before they click.
 */
package com.dorsaza.tanuki

import android.view.KeyEvent
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.onboards.NativeOnboardsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.OnBoardingViewModel
import com.dorsaza.tanuki.core.model.OnBoardingStatus
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment

class OnboardingTest : AppTest() {

    /**
     * These are the fragments that the nav host shows; each test expects exactly one
     * NativeOnboardsFragment among them.
     */
    private fun MainActivity.screens() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments

    @Test
    fun firstStartPagesThroughOnboardingAndTheNextStartSkipsIt() {
        val first = launchMain()
        waitFor { first.get().navController().currentDestination?.id == R.id.nativeOnboardsFragment }
        val screen = first.get().screens().filterIsInstance<NativeOnboardsFragment>().single()
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val next = screen.requireView().findViewById<Button>(R.id.nextButton)
        // The test waits until the pager holds its three pages, so that the clicks below page
        // through all of them.
        waitFor { pager.adapter?.itemCount == 3 }

        next.performClick(); idle()
        assertEquals(1, pager.currentItem)
        next.performClick(); idle()
        // On the third page (index 2) the button reads as close, and the third click leaves the
        // onboarding.
        assertEquals(screen.getString(R.string.label_close), next.text)
        next.performClick()
        waitFor { first.get().navController().currentDestination?.id == R.id.map } // a guest with no address goes on to the map
        first.pause().stop().destroy()

        // The next start: a new Koin, as when the process starts again.
        stopKoin()
        // After stopKoin, running the application's onCreate again builds Koin anew, so the second
        // launch sees only what the first one stored outside Koin.
        RuntimeEnvironment.getApplication().onCreate()
        val second = launchMain().get()
        waitFor { second.navController().currentDestination?.id == R.id.map } // past the onboarding, to the map again
        // The EMPTY status and the absence of an onboarding entry in the back stack show that the
        // onboarding was not shown again.
        assertEquals(OnBoardingStatus.EMPTY, GlobalContext.get().get<OnBoardingViewModel>().onBoardingStatus.value)
        assertTrue(second.navController().currentBackStack.value.none { it.destination.id == R.id.nativeOnboardsFragment })
    }

    @Test
    fun backOnTheSecondPageLeavesTheApp() {
        val activity = launchMain().get()
        waitFor { activity.navController().currentDestination?.id == R.id.nativeOnboardsFragment }
        val screen = activity.screens().filterIsInstance<NativeOnboardsFragment>().single()
        waitFor { screen.requireView().findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount == 3 }
        screen.requireView().findViewById<Button>(R.id.nextButton).performClick(); idle()
        // A back press is sent as a down and up pair to the decor view.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.window.decorView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        idle()
        assertTrue(activity.isFinishing) // the splash is not under the onboarding to open it again, without its pages
    }
}
