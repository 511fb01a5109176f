package com.dorsaza.tanuki.profile

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutFragment
import com.dorsaza.tanuki.feature.barrierlogout.navViewModel
import com.dorsaza.tanuki.brand.screens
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
        val activity = profile.requireActivity() as com.dorsaza.tanuki.ui.main.MainActivity
        fun sheets() = screens(activity).filterIsInstance<ProfileBarrierLogoutFragment>() // the app graph's, over the profile's host
        val sheet = sheets().single()
        sheet.navViewModel().logout()
        idle()
        assertNull(GlobalContext.get().get<AppPreferences>().getToken())
        assertTrue(sheets().none())
    }
}
