package com.dorsaza.tanuki.brand

import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.brand.AddressConfirmationDialog
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.NavigationViewModel
import unnamed.navigate

/** The brand screen's address question (BrandContentTest asks it from a far fix and answers with a change): the confirmation closes it. */
class AddressConfirmationTest : AppTest() {

    @Test
    fun theConfirmationClosesTheQuestion() {
        val activity = launchMain().get()
        val nav = activity.navController()
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        GlobalContext.get().get<NavigationViewModel>().navigate(ScreenProvider.MAIN_ADDRESS_CONFIRMATION_DIALOG())
        waitFor { nav.currentDestination?.id == R.id.addressConfirmationDialog }
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        host.childFragmentManager.fragments.filterIsInstance<AddressConfirmationDialog>().last().views.confirmButton.performClick()
        waitFor { nav.currentDestination?.id != R.id.addressConfirmationDialog }
    }
}
