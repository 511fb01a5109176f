package com.dorsaza.tanuki.profile

import android.view.View
import android.view.ViewGroup
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.tap
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutFragment
import com.dorsaza.tanuki.ui.profile.AuthSignInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.AppPreferences
import unnamed.ProfileRepositoryImpl

class ProfileLogoutTest : ProfileTestBase() {

    @Test
    fun theLogoutSheetsButtonDropsTheSessionAndThePhoneAndASecondSignInWorks() {
        startSignedIn("+79995554433")
        val profile = openProfile()
        waitFor { profile.views.phoneTextView.text.toString() == "+7 999 555-44-33" }
        profile.tapRow("Личные данные"); pressBack() // the profile shows again: one tap still opens one sheet
        // the profile that showing again reloads has arrived, before the log-out drops it
        untilLoadsEnd()
        profile.tapRow("Выйти")
        val sheet = profile.shown<ProfileBarrierLogoutFragment>()
        tap((sheet.requireView() as ViewGroup).getChildAt(0), "Выйти")
        idle()
        assertNull(GlobalContext.get().get<AppPreferences>().getToken())
        assertNull(GlobalContext.get().get<ProfileRepositoryImpl>().profile.value)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.none { it is ProfileBarrierLogoutFragment })
        // a guest's profile: the sign-in prompt, in the profile's place
        waitFor { profileHost()?.childFragmentManager?.fragments?.any { it is AuthSignInFragment && it.view != null } == true }
        assertEquals(R.id.authSignInFragment, profileHost()!!.navController.currentDestination?.id)
        // a second sign-in in the same run: a wrong code shows its error; back on the phone screen, the next code screen shows none,
        // stays until the code is typed, and the profile shows signed in
        val phone = inHost<AuthSignInFragment>().openPhone()
        val wrong = phone.codeScreen("9995554433").apply { enter(if (backend.lastSignInCode("79995554433") == "1234") "4321" else "1234") }
        waitFor { wrong.views.errorText.visibility == View.VISIBLE }
        wrong.views.arrowBackView.performClick(); idle()
        val code = phone.codeScreen("9995554433")
        assertEquals(View.GONE, code.views.errorText.visibility)
        code.enter(backend.lastSignInCode("79995554433"))
        val again = signedIn()
        waitFor { again.views.phoneTextView.text.toString() == "+7 999 555-44-33" }
    }
}
