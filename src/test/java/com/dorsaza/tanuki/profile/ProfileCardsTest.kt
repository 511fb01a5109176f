package com.dorsaza.tanuki.profile

import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.profile.ProfileCardsFragment
import com.dorsaza.tanuki.ui.profile.ProfileDeleteCardDialog
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileCardsTest : ProfileTestBase() {

    @Test
    fun listsTheSavedCardAndTheSheetDeletesIt() {
        signIn()
        placeOrder(saveCard = true)
        val activity = launchMain().get()
        val nav = activity.navController()
        nav.navigate(R.id.nav_profile)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val screen = host.childFragmentManager.fragments.filterIsInstance<ProfileCardsFragment>().single()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.paymentList)
        waitFor { list.adapter?.itemCount == 1 }
        val card = screen.viewModel.myCardsListData.value!!.single()
        assertEquals("411111******1111", card.maskPan)

        nav.navigate(R.id.profileDeleteCardDialog)
        idle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<ProfileDeleteCardDialog>().single()
        sheet.selectedCard = card
        sheet.views.btnAccept.performClick()
        waitFor { list.adapter?.itemCount == 0 }
    }
}
