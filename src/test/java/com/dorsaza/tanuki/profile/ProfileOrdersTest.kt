package com.dorsaza.tanuki.profile

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.profile.CancellationConditionsInfoDialog
import com.dorsaza.tanuki.ui.profile.OrderCancellationDialog
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrdersListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.OrderCancellationViewModel
import unnamed.OrdersAdapter

class ProfileOrdersTest : ProfileTestBase() {

    @Test
    fun listsTheOrdersWithTheirStatesAndCancelsOneWhileItMayBe() {
        signIn()
        val order = placeOrder()
        val profile = openProfile()
        waitFor { profile.adapter.itemCount == 1 }

        profile.open(ScreenProvider.PROFILE_ORDER_LIST())
        val screen = profile.shown<ProfileOrdersListFragment>()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list)
        val orders = list.adapter as OrdersAdapter
        waitFor { orders.items.singleOrNull()?.orderStatus?.title == "Ожидает оплаты" }
        assertEquals(order, orders.items.single().id)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { orders.items.single().orderStatus?.title == "Заказ отменён" }
        val model = screen.getViewModel<OrderCancellationViewModel>()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { model.cancelError.value == "Заказ уже нельзя отменить" }

        screen.findNavController().navigate(R.id.orderCancellationDialog)
        val sheet = profile.shown<OrderCancellationDialog>()
        val checks = screen.requireActivity().getViewModel<OrderCancellationViewModel>()
        sheet.requireView().findViewById<android.view.View>(R.id.termsView).performClick()
        idle()
        assertTrue(checks.cancellationState.value!!.isTerms.checked)
        sheet.dismiss()
        idle()

        // The conditions sheet closes from its own button.
        screen.findNavController().navigate(R.id.action_profileOrdersListFragment_to_cancellationConditionsInfoDialog)
        profile.shown<CancellationConditionsInfoDialog>().requireView().findViewById<android.view.View>(R.id.closeButton).performClick()
        idle()
        assertTrue(profile.parentFragmentManager.fragments.none { it is CancellationConditionsInfoDialog })
    }
}
