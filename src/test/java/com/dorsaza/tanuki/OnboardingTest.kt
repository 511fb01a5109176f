package com.dorsaza.tanuki

import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.onboards.NativeOnboardsFragment
import com.dorsaza.tanuki.ui.splash.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.OnBoardingViewModel
import com.dorsaza.tanuki.core.model.OnBoardingStatus
import com.dorsaza.tanuki.core.model.SplashStatus
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

class OnboardingTest : AppTest() {

    /** The app's graph in a bare activity (MainActivity does not start under tests yet). */
    private fun start(): Pair<ActivityController<FragmentActivity>, NavHostFragment> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = NavHostFragment.create(R.navigation.nav_graph)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        return controller to host
    }

    @Test
    fun firstStartPagesThroughOnboardingAndTheNextStartSkipsIt() {
        val (first, host) = start()
        waitFor { host.navController.currentDestination?.id == R.id.nativeOnboardsFragment }
        val screen = host.childFragmentManager
            .fragments.filterIsInstance<NativeOnboardsFragment>().single()
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val next = screen.requireView().findViewById<Button>(R.id.nextButton)
        waitFor { pager.adapter?.itemCount == 3 }

        next.performClick(); idle()
        assertEquals(1, pager.currentItem)
        next.performClick(); idle()
        assertEquals(screen.getString(R.string.label_close), next.text)
        next.performClick(); idle()
        assertEquals(ScreenProvider.MAIN_MAP::class, screen.delegate.currentScreen.value!!::class)
        first.pause().stop().destroy()

        // The next start: a new Koin, as when the process starts again.
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
        val (_, second) = start()
        val splash = second.childFragmentManager
            .fragments.filterIsInstance<SplashFragment>().single()
        waitFor { splash.splashViewModel.splashState.value == SplashStatus.START_MAIN &&
            GlobalContext.get().get<OnBoardingViewModel>().onBoardingStatus.value == OnBoardingStatus.EMPTY }
        waitFor { splash.delegate.currentScreen.value is ScreenProvider.MAIN_MAP } // a guest with no address goes on to the map
        assertNotEquals(R.id.nativeOnboardsFragment, second.navController.currentDestination?.id)
    }
}
