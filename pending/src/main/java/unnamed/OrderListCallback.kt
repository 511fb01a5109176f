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
                        val status = order.orderStatus?.orderState
                        if (status == OrderState.RECEIVED || status == OrderState.DELIVERED) {
                            // A null tipsTypeId counts the same as type 1.
                            val isDefaultTipsType = order.tipsTypeId == null || order.tipsTypeId == 1
                            if (isDefaultTipsType && order.isAvailableToSendTips(isOrderScreen = false, fromTime = start, toTime = end)) {
                                val ratingViewModel = fragment.ratingViewModel.value as TipsViewModel2
                                ratingViewModel.loadTips(order.id, "main_screen", order.deliveryType?.title)
                            }
                        }
                    }
                }

                // Opens the order whose online payment was still pending
                if (CollectionChecks.hasItems(list)) {
                    val preferences = fragment.homeViewModel.value as AppPreferences
                    val pendingOrderId = (preferences.sharedPreferences as SharedPreferences)
                        .getInt("pending_online_payment_order_id", -1)
                    // -1 is the default when the key is absent, so only positive ids count as
                    // pending.
                    if (pendingOrderId > 0) {
                        val prefs = fragment.homeViewModel.value as AppPreferences
                        // Reset before the search, so the id is cleared even when the order is not
                        // in the list.
                        prefs.setPendingOnlinePaymentOrderId(-1)
                        val order = list!!.find { it.id == pendingOrderId }
                        if (order != null) {
                            // A canceled order is not opened, but its cache entry is still cleared
                            // and navigation still happens.
                            if (!order.isCanceled()) {
                                fragment.brandContentViewModel.openOrder(order)
                            }
                            val orderViewModel = fragment.feedViewModel.value as CryptoCache
                            orderViewModel.clearOrder(pendingOrderId)
                            val viewModel = fragment.profileViewModel
                            viewModel.navigate(ScreenProvider.PROFILE_ORDER_DETAIL())
                        }
                    }
                }
            }
            else -> {
                val param = p1 as OrderActionsButtonConfig
                val layoutInfo = param.layoutInfo
                val sIndex = param.toLayoutIndex(start)
                val eIndex = param.toLayoutIndex(end)
                val paragraphBounds = layoutInfo.text
                // end may equal the text length. For a length of 10, offsets 0 to 10 pass.
                if (sIndex < 0 || sIndex > eIndex || eIndex > paragraphBounds.length) {
                    IllegalArgumentThrower.throwIllegalArgument((("start($sIndex) or end($eIndex) is out of range [0.." + paragraphBounds.length) + "], or start > end!"))
                }
                val path = Path()
                val layout = layoutInfo.layout
                layout.textLayout.getSelectionPath(sIndex, eIndex, path)

                val paragraphStart = layout.verticalOffset
                // The selection path is built in layout coordinates, so it is shifted down by the
                // vertical offset. An offset of zero or an empty path needs no shift.
                if (paragraphStart != 0 && !path.isEmpty) {
                    path.offset(0F, paragraphStart.toFloat())
                }

                // Only a vertical translation by offsetY is applied.
                val x = 0F
                val y = param.offsetY
                val matrix = Matrix()
                matrix.setTranslate(x, y)
                path.transform(matrix)

                val borderPath = owner as BorderPath
                borderPath.path.addPath(path, 0F, 0F)
            }
        }
    }
}
