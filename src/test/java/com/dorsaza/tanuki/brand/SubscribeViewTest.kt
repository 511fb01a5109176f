package com.dorsaza.tanuki.brand

import com.dorsaza.tanuki.profile.signIn
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.brand.SubscribeView
import org.junit.Assert.assertEquals
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast
import unnamed.ItemEmailSubscribeBinding
import unnamed.ProfileRepository
import unnamed.ProfileRepositoryImpl

/** The brand screen's e-mail card (its content's subscribe view): a guest is sent to sign in (the brand screen's handler opens it); a signed-in user's valid e-mail is saved on the backend; the card is offered to a signed-in user only while they have none. */
class SubscribeViewTest : ProfileTestBase() {

    @Test
    fun aGuestIsSentToSignInAndASignedInUsersEmailIsSavedOnlyWhenValid() {
        val activity = launchMain().get()
        val nav = activity.navController()
        val content = openBrand(activity).childFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.single()
        waitFor { content.view != null }
        val views = ItemEmailSubscribeBinding.bind(content.requireView().findViewById<SubscribeView>(R.id.subscribeView))
        views.ivCheck.performClick()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); nav.currentDestination?.id == R.id.profileNavHostContainer } // the sign-in, over the brand

        signIn(activity) // through the sign-in that it opened
        views.emailInput.setText("not an e-mail")
        views.ivCheck.performClick()
        assertEquals("Неверный e-mail", ShadowToast.getTextOfLatestToast())

        views.emailInput.setText("  guest@tanuki.test ")
        views.ivCheck.performClick()
        assertEquals("E-mail сохранён", ShadowToast.getTextOfLatestToast())
        // The profile as the backend answered the save.
        val profile = (GlobalContext.get().get<ProfileRepository>() as ProfileRepositoryImpl).profile
        waitFor { profile.value?.email == "guest@tanuki.test" }
    }

    @Test
    fun theCardIsOfferedAtStartToASignedInUserWithoutAnEmailUntilTheySaveOne() {
        val first = launchMain()
        signIn(first.get())
        first.pause().stop().destroy()
        val activity = launchMain().get()
        waitFor { activity.navController().currentDestination?.id == R.id.brand }
        val content = (screens(activity).last() as BrandFragment).childFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.single()
        waitFor { content.view != null }
        val card = content.requireView().findViewById<View>(R.id.subscribeContainer)
        waitFor { card.visibility == View.VISIBLE }
        val views = ItemEmailSubscribeBinding.bind(card.findViewById<SubscribeView>(R.id.subscribeView))
        views.emailInput.setText("user@tanuki.test")
        views.ivCheck.performClick()
        waitFor { card.visibility == View.GONE }
    }
}
