/*
 * Places an order for the current basket and turns the outcome into order-screen state. It shows
 * loading and builds an OrderRequest from the delivery-time, basket and payment repositories. When
 * the time or the basket is missing, it returns an error result early instead. After loading
 * stops, a success is routed by the returned order's payment method id to a payment state, the
 * payment launcher or analytics, while an error sets an error state and shows its message.
 */
package unnamed

import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.request.OrderRequest

class PlaceOrderCoroutine(
    private val viewModel: BasketMenuViewModel,
    private val comment: String,
    private val optionalId: Int?
) {

    suspend operator fun invoke() {
        viewModel.startLoading()
        // Create is set before validation, so an early validation error is later replaced by the
        // Error state.
        viewModel.orderStateFlow.value = OrderState.Create

        val useCases = viewModel.restaurantUseCases
        // Using run lets each check return an Error via return@run and still reach stopLoading
        // below.
        val result: Result<OrderModel> = run {
            val selectedTime = useCases.deliveryTimeRepository.selectedTime
            val basketData = useCases.basketRepository.basket
            // A delivery time is required unless the order is "as soon as possible".
            if (selectedTime.value == null) {
                val basket = basketData.value
                if (basket == null || !basket.isAsap) {
                    // ResourceAccessor must already be built; if it is not, the exception leaves
                    // invoke before stopLoading runs.
                    val accessor = ResourceAccessor.instance
                        ?: throw IllegalStateException("Init accessor via build before")
                    return@run Result.Error(ServerException(accessor.strings().deliveryTimeNotSelected()))
                }
            }
            // The basket can be null here only when a time was selected; that case gets the
            // basket-not-found error.
            val basket = basketData.value
            if (basket == null) {
                val accessor = ResourceAccessor.instance
                    ?: throw IllegalStateException("Init accessor via build before")
                return@run Result.Error(ServerException(accessor.strings().basketNotFound()))
            }
            val time = if (!basket.isAsap) {
                // A basket that is not asap passes the first check only with a selected time, so
                // the !! relies on that value still being set.
                useCases.dateFormat.format(selectedTime.value!!.time)
            } else {
                null
            }
            val paymentMethodId = basketData.value?.paymentMethodId
            // The saved card is only sent for payment method 1.
            val cardId = if (paymentMethodId == 1) {
                // The card is read from the use cases here, while the success branch reads the
                // view model's paymentMethodRepository.
                useCases.paymentMethodRepository.selectedCard.value?.id
            } else {
                null
            }
            // The request's order id is null, and the comment and optionalId come from the
            // constructor.
            useCases.placeOrder(
                OrderRequest(null, basket.id, comment, time, optionalId, basket.personsCount, cardId)
            )
        }

        // This runs for both results, after the request and before any state change.
        viewModel.stopLoading()

        when (result) {
            is Result.Success -> {
                // A null payment method falls to else and only sends analytics.
                when (result.data.paymentMethod?.id) {
                    // Methods 17 and 16 store the order id as a pending online payment before
                    // switching to their own payment state.
                    17 -> {
                        viewModel.settingsStore.setPendingOnlinePaymentOrderId(result.data.id)
                        viewModel.orderStateFlow.value = OrderState.SberPay(result.data)
                    }
                    13 -> {
                        // Method 13 hands the order to the launcher without setting a state or
                        // storing a pending id.
                        GooglePayLauncher.launchForPayment(result.data)
                    }
                    16 -> {
                        viewModel.settingsStore.setPendingOnlinePaymentOrderId(result.data.id)
                        viewModel.orderStateFlow.value = OrderState.YandexPay(result.data)
                    }
                    1,
                    15 -> {
                        // Only method 1 looks at the selected card, so method 15 always takes the
                        // online-payment path. For example, method 1 with a saved card id sends
                        // analytics, and method 1 without one goes to online payment.
                        val card = if (result.data.paymentMethod?.id == 1) {
                            viewModel.paymentMethodRepository.selectedCard.value
                        } else {
                            null
                        }
                        // With a saved card on method 1 no payment screen state is set; only
                        // analytics are sent.
                        if (card?.id == null) {
                            viewModel.settingsStore.setPendingOnlinePaymentOrderId(result.data.id)
                            viewModel.orderStateFlow.value = OrderState.OnlinePayment(result.data)
                        } else {
                            viewModel.sendOrderAnalytics(result.data)
                        }
                    }
                    else -> {
                        viewModel.sendOrderAnalytics(result.data)
                    }
                }
            }
            is Result.Error -> {
                // On error, loadOrderState(500L) is called first, then the Error state is set and
                // the same message is shown.
                viewModel.loadOrderState(500L)
                viewModel.orderStateFlow.value =
                    OrderState.Error(result.error.exceptionMessage)
                viewModel.showError(
                    result.error.exceptionMessage,
                    null
                )
            }
        }
    }
}
