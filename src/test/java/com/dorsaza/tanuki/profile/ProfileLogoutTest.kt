package com.dorsaza.tanuki.profile

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutFragment
import com.dorsaza.tanuki.feature.barrierlogout.navViewModel
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.AppPreferences

class ProfileLogoutTest : ProfileTestBase() {

    @Test
    fun theLogoutSheetDropsTheSession() {
        signIn()
        val profile = openProfile()
        // The entry that the code's click listener (case 1) routes to the log-out sheet.
        profile.views.languageContainer.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val sheet = profile.shown<ProfileBarrierLogoutFragment>()
        sheet.navViewModel().logout()
        idle()
        assertNull(GlobalContext.get().get<AppPreferences>().getToken())
        assertTrue(profile.parentFragmentManager.fragments.none { it is ProfileBarrierLogoutFragment })
    }
}
