package com.dorsaza.tanuki.brand

import android.os.Looper
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.databinding.DialogAddressConfirmationBinding
import com.dorsaza.tanuki.ui.brand.AddressConfirmationDialog
import java.time.Duration
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.NavigationViewModel
import unnamed.ScreenNavigator
import unnamed.navigate

/** The brand screen's address question, asked as the brand content asks it: an answer closes it, a change opens the address change. */
class AddressConfirmationTest : AppTest() {

    @Test
    fun anAnswerClosesTheQuestionAndAChangeOpensTheAddressChange() {
        val activity = launchMain().get()
        val nav = activity.navController()
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        fun ask(): DialogAddressConfirmationBinding {
            GlobalContext.get().get<NavigationViewModel>().navigate(ScreenProvider.MAIN_ADDRESS_CONFIRMATION_DIALOG())
            waitFor { nav.currentDestination?.id == R.id.addressConfirmationDialog }
            val host = activity.supportFragmentManager.primaryNavigationFragment!!
            return host.childFragmentManager.fragments.filterIsInstance<AddressConfirmationDialog>().last().views
        }
        ask().confirmButton.performClick()
        waitFor { nav.currentDestination?.id != R.id.addressConfirmationDialog }

        ask().changeAddressButton.performClick()
        waitFor { nav.currentDestination?.id != R.id.addressConfirmationDialog }
        val screens = GlobalContext.get().get<ScreenNavigator>()
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            screens.secondaryScreen.value is ScreenProvider.MAIN_ADDRESS_CHANGE
        }
    }
}
