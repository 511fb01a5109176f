package unnamed

import com.dorsaza.tanuki.core.model.AddressStatus
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.CardsModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException

/**
 * BasketMenuViewModel внутренняя корутина [submitOrder]
 */
suspend fun BasketMenuViewModel.submitOrder(
    street: String?,
    apartments: String?,
    entrance: String?,
    floor: String?,
    intercom: String?,
    storedBrandId: Int?
) {

    // Loading starts and the state becomes Create before any check. Every non-throwing path
    // reaches stopLoading below.
    startLoading()
    orderStateFlow.value = OrderState.Create

    val brandId = (loadingState.value as BrandModel?)?.id
    val useCase = createDeliveryOrderUseCase

    val orderResult: Result<OrderModel> = run {
        // Без выбранного времени доставка возможна только «как можно скорее»
        if ((useCase.timeRepository as DeliveryTimeRepository).selectedTime.value == null) {
            val basket = useCase.basketRepository.basket.value as BasketModel?
            if (basket == null || !basket.isAsap) {
                // With no selected time and a null or non-ASAP basket, no address is saved or
                // order created. An error saying the order cannot be delivered at that time, in the
                // app's language, is returned instead. A missing accessor throws, so stopLoading is
                // skipped.
                val accessor = AppAccessor.instance
                    ?: throw IllegalStateException("Init accessor via build before")
                return@run Result.Error(
                    ServerException(accessor.getConfig().unavailableMessage)
                )
            }
        }

        val addressRepository = useCase.addressRepository
        val address = addressRepository.currentAddress()
        if (address != null) {
            // The brand id may be null, and it is set on the address before comparing and sending
            // it.
            address.brandId = brandId
        }

        @Suppress("UNCHECKED_CAST")
        val savedAddresses = addressRepository.addresses.value as List<UserAddressModel>?
        val addressStatus = if (savedAddresses != null) {
            // Matching is by id only. A null current address matches a saved entry whose id is
            // null.
            val savedAddress = savedAddresses.firstOrNull { it.id == address?.id }
            if (savedAddress != null) {
                if (savedAddress.apartments == address?.apartments
                    && savedAddress.entrance == address?.entrance
                    && savedAddress.floor == address?.floor
                    && savedAddress.intercom == address?.intercom
                ) AddressStatus.EXISTING else AddressStatus.CHANGED
            } else {
                AddressStatus.NEW
            }
        } else {
            AddressStatus.NEW
        }

        // The branch relies on AddressStatus ordinals, so reordering its constants changes which
        // call runs.
        when (addressStatus.ordinal) {
            0, 1 -> useCase.saveAddress(address, street, apartments, entrance, floor, intercom, storedBrandId)
            2 -> useCase.createOrder(address, intercom, storedBrandId)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    stopLoading()

    when (orderResult) {
        is Result.Success -> {

            val order = orderResult.data

            // For ids 17 and 16, for 15 and for 1 without a selected card, the order id is stored
            // as pending before the state changes (a card is sent with method 1 only).
            when (order.paymentMethod?.id) {
                17 -> {
                    settingsStore.setPendingOnlinePaymentOrderId(order.id)
                    orderStateFlow.value = OrderState.SberPay(order)
                }

                16 -> {
                    settingsStore.setPendingOnlinePaymentOrderId(order.id)
                    orderStateFlow.value = OrderState.YandexPay(order)
                }

                1, 15 ->
                    if (order.paymentMethod?.id != 1 || (paymentMethodRepository.selectedCard.value as CardsModel?)?.id == null) {
                        settingsStore.setPendingOnlinePaymentOrderId(order.id)
                        orderStateFlow.value = OrderState.OnlinePayment(order)
                    } else {
                        sendOrderAnalytics(order)
                    }

                13 -> GooglePayLauncher.requestPayment(order)

                else -> sendOrderAnalytics(order)
            }
        }

        is Result.Error -> {

            loadOrderState(500L)

            orderStateFlow.value = OrderState.Error(orderResult.error.exceptionMessage)
            showError(orderResult.error.exceptionMessage, null)

        }
    }

}
