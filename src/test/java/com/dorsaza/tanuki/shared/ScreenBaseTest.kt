package com.dorsaza.tanuki.shared

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.profile.ProfileTestBase
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.ScreenNavigator

class ScreenBaseTest : ProfileTestBase() {

    /** A screen on the shared base (the profile) hands the app back the screen that was current when it started, once it closes. */
    @Test
    fun closedScreenRestoresTheScreenItStartedOn() {
        startSignedIn()
        val navigator = GlobalContext.get().get<ScreenNavigator>()
        val brand = navigator.currentScreen.value
        openProfile()
        assertTrue(navigator.currentScreen.value is ScreenProvider.PROFILE_MAIN)
        pressBack() // on the profile's first screen, back closes its host
        waitFor { profileHost() == null }
        assertSame(brand, navigator.currentScreen.value)
        assertTrue(navigator.previousScreen.value is ScreenProvider.PROFILE_MAIN)
    }
}
