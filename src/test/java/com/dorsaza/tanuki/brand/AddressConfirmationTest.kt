package com.dorsaza.tanuki.brand

import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.brand.AddressConfirmationDialog
import org.junit.Test

/** The brand screen's address question, which a fix far from the address in use asks (BrandContentTest answers it with a change): the confirmation closes it. */
class AddressConfirmationTest : AppTest() {

    @Test
    fun theConfirmationClosesTheQuestion() {
        val activity = launchMain().get()
        val nav = activity.navController()
        openBrand(activity, "невский 28") // the device in Moscow, the address typed on the map in Saint Petersburg
        waitFor { nav.currentDestination?.id == R.id.addressConfirmationDialog }
        screens(activity).filterIsInstance<AddressConfirmationDialog>().last().views.confirmButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.brand }
    }
}
