/*
 * Builds and posts a delivery order from the current basket, optionally saving a newly entered
 * address first. createOrder fills an OrderRequest from the basket, the chosen address and card,
 * and a scheduled time unless the basket is ASAP, then passes it to sendOrder. saveAddress builds
 * the new address with the city from basketRepository and saves it. It calls createOrder only if
 * the saved address comes back with an id. sendOrder posts through orderRepository, maps the
 * response to a model and reports an analytics event for an invalid promocode failure.
 */
package unnamed

import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.getNewAddress
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.request.OrderRequest
import java.text.SimpleDateFormat
import java.util.Locale

class CreateDeliveryOrderUseCase(
    private val menuSessionStore: MenuSessionStore,
    private val menuRepository: MenuRepository,
    private val userAddressesRepository: UserAddressesRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val orderRepository: OrderStateHolder,
    private val analyticsReporter: AnalyticsReporter,
    private val basketRepository: ApiRepository
) {

    /**
     * Formats the scheduled delivery time sent in the request, using a 24-hour clock.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("RU"))

    suspend fun createOrder(
        deliveryAddress: UserAddressModel?,
        security: String?,
        cardId: Int?
    ): Result<OrderResponse> {
        // With no basket, returns an error carrying the configured message; if AppAccessor is not
        // initialised this throws instead.
        val basket = menuRepository.basket.value
            ?: return Result.Error(
                ServerException(
                    (AppAccessor.instance ?: throw IllegalStateException("Init accessor via build before"))
                        .config().message
                )
            )

        // For a non-ASAP basket the calendar state must hold a value, because it is read with !!.
        val orderRequest = OrderRequest(
            deliveryAddress?.id,
            basket.id,
            security,
            if (basket.isAsap) null else dateFormat.format(menuSessionStore.calendarState.value!!.time),
            cardId,
            basket.personsCount,
            // The basket is read again here; a saved card is only sent for payment method 1
            if (menuRepository.basket.value?.paymentMethodId == 1) {
                paymentMethodRepository.selectedCard.value?.id
            } else null,
        )
        return sendOrder(orderRequest)
    }

    suspend fun saveAddress(
        userAddressModel: UserAddressModel?,
        intercom: String?,
        street: String?,
        building: String?,
        flat: String?,
        security: String?,
        cardId: Int?
    ): Result<OrderResponse> {

        // A null address yields a message-less error before any network call.
        if (userAddressModel == null) {
            return Result.Error(ServerException())
        }
        val newAddress = userAddressModel.getNewAddress(
            cityId = basketRepository.getCityId(),
            intercom = intercom,
            street = street,
            building = building,
            flat = flat
        )
        val savedAddress = userAddressesRepository.saveAddress(newAddress).map {
            it.toModel()
        }
        // A saved address without an id becomes null here, which leads to the invalid-address
        // error below; a save error is returned unchanged.
        val order = when (savedAddress) {
            is Result.Success ->
                if (savedAddress.data.id != null)
                    createOrder(savedAddress.data, security, cardId)
                else null
            is Result.Error -> return savedAddress
        }
        // The message text is picked by the config's errorCode: 0, 1, or any other value.
        return order ?: Result.Error(
            ServerException(
                when ((AppAccessor.instance ?: throw IllegalStateException("Init accessor via build before"))
                    .config().errorCode) {
                    0 -> "Мекенжай дұрыс емес"
                    1 -> "Неверный адрес"
                    else -> "Noto'g'ri manzil"
                }
            )
        )
    }

    private suspend fun sendOrder(orderRequest: OrderRequest): Result<OrderResponse> =
        orderRepository.postOrder(orderRequest)
            .map { it.toModel() }
            .doOnError(::reportPurchaseFailureIfNeeded)

    private suspend fun reportPurchaseFailureIfNeeded(throwable: Throwable) {
        // Matching is by exact message text, so only the invalid-promocode failure is reported.
        if (throwable.message == Constants.INVALID_PROMOCODE_MESSAGE) {
            analyticsReporter.reportAnalyticEvents(BASKET_PAYED_WITH_ERROR)
        }
    }
}
