package unnamed

import android.content.SharedPreferences
import android.graphics.Matrix
import android.graphics.Path
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.isAvailableToSendTips
import com.dorsaza.tanuki.core.model.isCanceled
import com.dorsaza.tanuki.data.network.model.response.OrderState
import com.dorsaza.tanuki.ui.brand.BrandContentFragment

/**
 * kind 0 treats owner as BrandContentFragment and p1 as an order list, with start and end as the
 * tips time window. Any other kind treats owner as BorderPath and p1 as OrderActionsButtonConfig,
 * with start and end as text offsets.
 */
class OrderListCallback(val owner: Any, val start: Int, val end: Int, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val list = p1 as List<OrderModel>?
                val fragment = owner as BrandContentFragment
                if (!list.isNullOrEmpty()) {
                    list.first().let { order ->
                        val status = order.orderStatus?.getOrderState()
                        if (status == OrderState.RECEIVED || status == OrderState.DELIVERED) {
                            // A null tipsTypeId counts the same as type 1.
                            val isDefaultTipsType = order.tipsTypeId == null || order.tipsTypeId == 1
                            if (isDefaultTipsType && order.isAvailableToSendTips(isInHistory = false, feedbackDaysToSend = start, feedbackDaysToShowPopup = end)) {
                                fragment.ratingViewModel.loadTips(order.id, "main_screen", order.deliveryType?.title)
                            }
                        }
                    }
                }

                // Opens the order whose online payment was still pending
                if (!list.isNullOrEmpty()) {
                    val pendingOrderId = fragment.homeViewModel.preferences
                        .getInt("pending_online_payment_order_id", -1)
                    // -1 is the default when the key is absent, so only positive ids count as
                    // pending.
                    if (pendingOrderId > 0) {
                        // Reset before the search, so the id is cleared even when the order is not
                        // in the list.
                        fragment.homeViewModel.setPendingOnlinePaymentOrderId(-1)
                        val order = list!!.find { it.id == pendingOrderId }
                        if (order != null) {
                            // A canceled order is not opened, but its cache entry is still cleared
                            // and navigation still happens.
                            if (!order.isCanceled()) {
                                fragment.brandContentViewModel.openOrder(order)
                            }
                            fragment.feedViewModel.clearOrder(pendingOrderId)
                            fragment.profileViewModel.navigate(ScreenProvider.PROFILE_ORDER_DETAIL())
                            // An order still unpaid asks whether to pay it again
                            // (through MainActivity's screen events, as the brand screen's handler opens no such sheet), once the
                            // navigator has taken the screen above (200 ms): it closes the main screen's tips sheet, and with it any sheet over that
                            if (order.isNeedPayment == true) runDelayed(300L) { org.koin.core.context.GlobalContext.get().get<NavigationViewModel>().navigate(ScreenProvider.REPAY_CONFIRMATION_BOTTOM_SHEET) }
                        }
                    }
                }
            }
            // The other kind (a text border's path) is a Compose text internal, kept in
            // pending/src/main/java/unnamed/OrderListCallbackTextBorder.kt.
            else -> {}
        }
    }
}
