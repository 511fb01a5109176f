/*
 * Turns each order details event into an action on the order details fragment: opening support,
 * chat, tips, repay or payment card screens, showing an error toast, cancelling an order or
 * repeating it. It reaches everything through the fragment, so it reads the fragment's order, id
 * and view models as they are when the event arrives. Repeating is the longest path. It resets
 * order state, then restores the order's brand, city and address into the location, address and
 * basket view models. After that it opens the basket and reports the repeat to analytics.
 */
package unnamed

import android.widget.Toast
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.getDishIds
import com.dorsaza.tanuki.core.model.getLatLng
import com.dorsaza.tanuki.core.model.getShortAddress
import com.dorsaza.tanuki.core.model.paymentMethodTitle
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment

class OrderDetailsEventHandler(
    private val fragment: ProfileOrderDetailsFragment
) {
    fun handle(event: OrderDetailsEvent) {
        when (event) {
            OrderDetailsEvent.SupportRequested -> {
                // The phone passed on is the order city's phone, or null when there is no order or
                // no city.
                ContactController().openSupport(fragment.requireContext(), fragment.order?.city?.phone)
            }
            is OrderDetailsEvent.ErrorResult -> {
                // The error's own content is not shown, and every ErrorResult shows the same
                // generic message.
                Toast.makeText(fragment.requireContext(), fragment.requireContext().getText(R.string.error_something_wrong_title), Toast.LENGTH_SHORT).show()
            }
            OrderDetailsEvent.ChatRequested -> {
                fragment.openSupportChat()
            }
            OrderDetailsEvent.TipsRequested -> {
                // Nothing opens without an order id, and the id goes through toInt before the tips
                // screen is built.
                fragment.orderId?.let { fragment.delegate.openScreen(ScreenProvider.TIPS_MAIN(it.toInt(), true)) }
            }
            OrderDetailsEvent.CancelRequested -> {
                // If no order is loaded, the order counts as not cancellable.
                val isCanCancel = fragment.order?.isCanBeCanceled ?: false
                // Cancelling in the app needs both the config flag and the order's own flag. For
                // example, a cancellable order with the config flag off or the config missing
                // falls through to the support chat.
                when (fragment.viewBindingProperties.value.settingsStore.appConfig?.canCancelOrder == true && isCanCancel) {
                    true -> {
                        fragment.order?.let {
                            fragment.profileViewModel.cancelOrder(it.id, callback = OrderCancelCallback(fragment, 0))
                        }
                    }
                    false -> fragment.openSupportChat()
                }
            }
            OrderDetailsEvent.RepeatRequested -> {
                fragment.order?.let { order ->
                    fragment.profileViewModel.resetOrderState()
                    // The order city's id is copied onto the saved address, so the address carries
                    // that city before it is applied below.
                    order.city?.id?.let { cityId ->
                        order.profileAddress?.cityId = cityId
                    }
                    fragment.basketViewModel.menuState.value = fragment.order
                    val locationViewModel = fragment.locationViewModel
                    order.brand?.let { locationViewModel.value.setBrand(it) }
                    val profileAddress = order.profileAddress
                    if (profileAddress != null) {
                        // A saved address is applied to the fragment. Location and map camera move
                        // to it when it has coordinates, and it is selected in both the address
                        // and basket view models.
                        fragment.applyAddress(profileAddress)
                        profileAddress.getLatLng()?.let { latLng ->
                            locationViewModel.value.updateLocation(latLng)
                            fragment.mapHelper.value.moveCamera(latLng, 1000L)
                        }
                        fragment.addressViewModel.value.selectAddress(profileAddress)
                        fragment.basketViewModel.selectAddress(profileAddress)
                    } else {
                        // Without a saved address, reuse the selected one if it is in the order's city
                        order.city?.id?.let { cityId ->
                            val selectedAddress = fragment.basketViewModel.userAddress.value
                            // If the selected address is in another city, or there is none, the
                            // fragment's address stays as it was.
                            if (selectedAddress != null && selectedAddress.cityId == cityId) {
                                fragment.applyAddress(selectedAddress)
                            }
                        }
                    }
                    fragment.basketViewModel.menuState.value = order
                    // The one-step basket opens only after the menu state and address above are
                    // set.
                    fragment.delegate.openScreen(ScreenProvider.BASKED_ONE_STEP())
                    // The repeat is reported twice: to Amplitude here and to the analytics manager
                    // below.
                    AmplitudeTracker.trackOrderEvent(AmplitudeEvents.PROFILE_ORDER_REPEAT.event, order)
                    // The order as shown: the reset above has cleared the details' value.
                    val orderDetails = order
                    // Fields missing from the order are sent as null. A delivery price that does
                    // not parse as a number becomes null, and the comment is sent only as whether
                    // it is present and not blank.
                    fragment.analyticsManager.value.trackOrderRepeat(
                        orderDetails?.omsId,
                        orderDetails?.deliveryType?.title,
                        orderDetails?.deliveryPrice?.toDoubleOrNull(),
                        orderDetails?.discountAmount,
                        orderDetails?.sum?.toDouble(),
                        orderDetails?.getDishIds(),
                        orderDetails?.profileAddress?.getShortAddress(),
                        orderDetails?.paymentMethodTitle(fragment.resources),
                        !orderDetails?.comment.isNullOrBlank(),
                        orderDetails?.orderStatus?.title,
                        ContentFormats.currencyCodeForSymbol(orderDetails?.city?.currency),
                    )
                }
            }
            OrderDetailsEvent.RepayRequested -> {
                fragment.delegate.openScreen(ScreenProvider.REPAY_CONFIRMATION_BOTTOM_SHEET)
            }
            is OrderDetailsEvent.PaymentCardRequested -> {
                // Navigation uses the order carried by the event, not the fragment's order.
                fragment.navigateTo(PaymentCardDirections(event.orderModel))
            }
        }
    }
}
