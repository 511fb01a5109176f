package com.dorsaza.tanuki.brand

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.ui.brand.SubscribeView
import com.dorsaza.tanuki.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast
import unnamed.ItemEmailSubscribeBinding
import unnamed.ProfileRepository
import unnamed.ProfileRepositoryImpl

/** The brand screen's e-mail card: a guest is sent to sign in; a signed-in user's valid e-mail is saved on the backend. */
class SubscribeViewTest : ProfileTestBase() {

    private fun card(activity: MainActivity): ItemEmailSubscribeBinding {
        val card = SubscribeView(activity, null)
        card.setSelectListener {}
        return ItemEmailSubscribeBinding.bind(card)
    }

    @Test
    fun aGuestIsSentToSignInAndASignedInUsersEmailIsSavedOnlyWhenValid() {
        val activity = launchMain().get()
        val nav = activity.navController()
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        card(activity).ivCheck.performClick()
        waitFor { nav.currentDestination?.id == R.id.authPhoneFragment }

        signIn()
        val views = card(activity)
        views.emailInput.setText("not an e-mail")
        views.ivCheck.performClick()
        assertEquals("Incorrect e-mail", ShadowToast.getTextOfLatestToast())

        views.emailInput.setText("  guest@tanuki.test ")
        views.ivCheck.performClick()
        assertEquals("E-mail saved", ShadowToast.getTextOfLatestToast())
        // The profile as the backend answered the save.
        val profile = (GlobalContext.get().get<ProfileRepository>() as ProfileRepositoryImpl).profile
        waitFor { profile.value?.email == "guest@tanuki.test" }
    }
}
