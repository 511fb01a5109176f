package com.dorsaza.tanuki.profile

import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import com.dorsaza.tanuki.ui.profile.ProfileNavHostContainerDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ProfileNavHostContainerDialogArgs
import unnamed.ScreenNavigator
import org.koin.core.context.GlobalContext

/** The profile graph in its full-screen host, opened with the graph it shows, as the brand screen's handler asks for it. */
class ProfileNavHostTest : ProfileTestBase() {

    @Test
    fun theHostShowsTheProfileGraphAndClosesForTheBasket() {
        signIn("+79997654321")
        call("v1/profiles", mapOf("name" to "Борис"), "PATCH")
        val activity = launchMain().get()
        waitFor { activity.navController().currentDestination?.id != R.id.splashFragment }
        activity.navController().navigate(R.id.profileNavHostContainer, ProfileNavHostContainerDialogArgs(R.navigation.nav_profile).toBundle())
        idle()
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val host = main.childFragmentManager.fragments.filterIsInstance<ProfileNavHostContainerDialog>().single()
        val inner = host.childFragmentManager.findFragmentById(R.id.navHostProfile) as NavHostFragment
        assertEquals(R.id.profileFragment, inner.navController.currentDestination?.id)
        val profile = inner.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        waitFor { profile.views.nameTextView.text.toString() == "Борис" }

        GlobalContext.get().get<ScreenNavigator>().setSecondaryScreen(ScreenProvider.BASKED_ONE_STEP())
        waitFor { main.childFragmentManager.fragments.none { it is ProfileNavHostContainerDialog } }
    }
}
