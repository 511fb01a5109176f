package com.dorsaza.tanuki

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.SplashStatus
import com.dorsaza.tanuki.ui.splash.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun splashLoadsDeviceParamsAndMovesOn() {
        val activity = launchMain().get()
        val controller = activity.navController()
        assertEquals(R.id.splashFragment, controller.currentDestination?.id)
        val splash = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .fragments.filterIsInstance<SplashFragment>().single()

        // The backend's onboarding pages make onboarding the next screen.
        waitFor { splash.delegate.currentScreen.value is ScreenProvider.MAIN_ONBOARDS }
        assertEquals(SplashStatus.START_MAIN, splash.splashViewModel.splashState.value)
        assertEquals(backend.baseUrl() + "files/", settings.imagesBaseUrl)
    }
}
