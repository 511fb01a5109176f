package com.dorsaza.tanuki.feature.menu.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.OrderModel
import unnamed.CartListAdapter

/** The repeat screen's errors: the user is not signed in, or the order needs confirming again. */
object Constants {
    const val UnSignedError = "unsigned"
    const val ConfirmError = "confirm"
}

/** The lines of a repeated order, as the basket's arguments carry them. */
fun List<OrderItemModel>.toCartItemModel(): ArrayList<OrderItemModel> = ArrayList(this)

/** Shows the order's lines and whether the repeat is running. */
fun FastRepeatOrderFragment.observeActivity() {
    (views.rvProducts.adapter as? CartListAdapter)?.setItems(order.orderItems.orEmpty())
    views.reorderButton.isEnabled = viewModel.loading.value != true
    viewModel.stringResource.value?.let { views.reorderButton.text = it }
}

/** The repeat screen's ways out: the basket with the repeated lines, the sign-in, the order again. */
class FastRepeatOrderFragmentDirections private constructor(private val fragment: Fragment) {

    fun navigateDirection(direction: () -> NavDirections) = fragment.findNavController().navigate(direction())

    private class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override val actionId: Int get() = id
        override val arguments: Bundle get() = args
    }

    companion object {
        fun from(fragment: Fragment) = FastRepeatOrderFragmentDirections(fragment)

        fun actionNavigationFastRepeatOrderToNavigationCart(codes: List<Int>, amounts: List<Int>, items: ArrayList<OrderItemModel>): NavDirections =
            Action(R.id.action_navigation_fast_repeat_order_to_navigation_cart,
                bundleOf("codes" to codes.toIntArray(), "amounts" to amounts.toIntArray(), "items" to items))

        fun actionFastRepeatOrderToIntroduceAuth(): NavDirections = Action(R.id.action_fastRepeatOrder_to_introduceAuth, Bundle())

        fun actionFastRepeatOrderToIntroduceConfirm(order: OrderModel): NavDirections =
            Action(R.id.action_fastRepeatOrder_to_introduceConfirm, bundleOf("order" to order))
    }
}
