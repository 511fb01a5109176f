package com.dorsaza.tanuki.profile

import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.profile.ProfileCardsFragment
import com.dorsaza.tanuki.ui.profile.ProfileDeleteCardDialog
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileCardsTest : ProfileTestBase() {

    @Test
    fun listsTheSavedCardAndTheSheetDeletesIt() {
        signIn()
        placeOrder(saveCard = true)
        val profile = openProfile()
        profile.open(ScreenProvider.PROFILE_CARDS_LIST())
        val screen = profile.shown<ProfileCardsFragment>()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.paymentList)
        waitFor { list.adapter?.itemCount == 1 }
        val card = screen.viewModel.myCardsListData.value!!.single()
        assertEquals("411111******1111", card.maskPan)

        screen.findNavController().navigate(R.id.profileDeleteCardDialog)
        val sheet = profile.shown<ProfileDeleteCardDialog>()
        sheet.selectedCard = card
        sheet.views.btnAccept.performClick()
        waitFor { list.adapter?.itemCount == 0 }

        // Back on the profile, the cards that were asked for once do not open again.
        val nav = screen.findNavController()
        nav.popBackStack(R.id.profileFragment, false)
        idle()
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)
    }
}
