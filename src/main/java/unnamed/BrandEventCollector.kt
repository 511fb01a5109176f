/*
 * Maps each BrandEvent from the brand screen to navigation and view-model updates. Several events
 * only push a screen through the router. Loyalty also starts the loyalty view model, and chat and
 * repeat-order also report analytics. Repeating an order is the longest path: it resets order
 * state, restores the order's brand, address, map camera and city, then opens the one-step basket
 * and reports the repeat.
 */
package unnamed

import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.getDishIds
import com.dorsaza.tanuki.core.model.getLatLng
import com.dorsaza.tanuki.core.model.getShortAddress
import com.dorsaza.tanuki.core.model.paymentMethodTitle
import com.dorsaza.tanuki.ui.brand.BrandFragment

fun BrandFragment.handleBrandEvent(event: BrandEvent) {
    when (event) {
        ProfileMainEvent -> {
            router().navigateTo(ScreenProvider.PROFILE_MAIN())
        }
        SignInEvent -> {
            router().navigateTo(ScreenProvider.AUTH_SING_IN())
        }
        LoyaltyEvent -> {
            router().navigateTo(ScreenProvider.LOYALTY_QR())
            // Started, with its rules requested, right after the navigation call.
            loyaltyViewModel.start()
            loyaltyViewModel.loadRules()
        }
        ChatEvent -> {
            router().navigateTo(ScreenProvider.CHAT_SCREEN())
            analyticsReporter.trackChatClick(brandViewModel.selectedBrand.value?.title)
        }
        AddressChangeEvent -> {
            router().navigateTo(ScreenProvider.MAIN_ADDRESS_CHANGE())
        }
        is BasketEvent -> {
            router().navigateTo(ScreenProvider.BASKET_MENU())
        }
        is NavigateToOrderEvent -> {
            val orderItem = event.order
            // postValue hands the order over asynchronously, so the value is queued before the
            // detail screen is pushed.
            mainViewModel.orderDetails.postValue(orderItem)
            router().navigateTo(ScreenProvider.PROFILE_ORDER_DETAIL())
        }
        OrderListEvent -> {
            router().navigateTo(ScreenProvider.PROFILE_ORDER_LIST())
        }
        is RepeatOrderEvent -> {
            val repeatOrder = event.order

            // Cleared first so state left from an earlier order does not carry into the repeated
            // one.
            mainViewModel.resetOrderState()

            // Заполняем ID города в адресе заказа
            repeatOrder.city?.id?.toInt()?.let { orderCityId ->
                repeatOrder.profileAddress?.cityId = orderCityId
            }

            // menuState is set here and again after the address steps, so observers receive the
            // repeated order both before and after the address changes.
            orderMainViewModel.menuState.value = repeatOrder

            repeatOrder.brand?.let { brandModel ->
                selectedBasketViewModel.selectBrand(brandModel)
            }

            // Обработка адреса / позиции
            val orderAddress = repeatOrder.profileAddress
            // With an order address, the map, both view models and the selected address follow it.
            // If the address has coordinates, the camera moves there and the city map is also told
            // the location.
            if (orderAddress != null) {
                moveMapToAddress(orderAddress)
                orderAddress.getLatLng()?.let { latLng ->
                    mapViewModel.moveCamera(latLng)
                    cityMapViewModel.onLocationChanged(latLng, 1000L)
                }
                mainViewModel.selectAddress(orderAddress)
                orderMainViewModel.selectAddress(orderAddress)
            } else {
                // Without an order address, the map moves only when the user's current address has
                // the same city id as the order's city, converted to Int.
                repeatOrder.city?.id?.let { cityId ->
                    val existingAddress = orderMainViewModel.userAddress.value
                    if (existingAddress != null && existingAddress.cityId == cityId.toInt()) {
                        moveMapToAddress(existingAddress)
                    }
                }
            }

            orderMainViewModel.menuState.value = repeatOrder
            router().navigateTo(ScreenProvider.BASKED_ONE_STEP())

            AmplitudeTracker.trackOrderEvent(AmplitudeEvents.PROFILE_ORDER_REPEAT.event, repeatOrder)

            // Analytics read the order store's current order, not repeatOrder, so each field
            // becomes null when no order is stored. The comment flag is true only for non-blank
            // text, so a null order gives false.
            val order = orderStore.order.value
            analyticsReporter.trackOrderRepeat(
                order?.omsId,
                order?.deliveryType?.title,
                order?.deliveryPrice?.toDoubleOrNull(),
                order?.discountAmount,
                order?.sum?.toDouble(),
                order?.getDishIds(),
                order?.profileAddress?.getShortAddress(),
                order?.paymentMethodTitle(resources),
                !order?.comment.isNullOrBlank(),
                order?.orderStatus?.title,
                ContentFormats.currencyCodeForSymbol(order?.city?.currency),
            )
        }
    }
}
