package com.dorsaza.tanuki.brand

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.ui.brand.SubscribeView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast
import unnamed.ItemEmailSubscribeBinding
import unnamed.ProfileRepository
import unnamed.ProfileRepositoryImpl

/** The brand screen's e-mail card (its content's subscribe view): a guest is sent to sign in; a signed-in user's valid e-mail is saved on the backend. */
class SubscribeViewTest : ProfileTestBase() {

    @Test
    fun aGuestIsSentToSignInAndASignedInUsersEmailIsSavedOnlyWhenValid() {
        val activity = launchMain().get()
        val nav = activity.navController()
        val content = openBrand(activity).childFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.single()
        waitFor { content.view != null }
        val views = ItemEmailSubscribeBinding.bind(content.requireView().findViewById<SubscribeView>(R.id.subscribeView))
        views.ivCheck.performClick()
        waitFor { nav.currentDestination?.id == R.id.authPhoneFragment }

        signIn()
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
