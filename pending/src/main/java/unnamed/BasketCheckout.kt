package unnamed

import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.request.BasketRequest
import com.dorsaza.tanuki.data.network.model.request.OrderItemRequest
import kotlinx.coroutines.delay
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Creates and submits basket requests.
 *
 * @param brandRepository Source of brand-related data.
 * @param menuRepository Source of menu items and cart information.
 * @param basketRepository Repository for baskets.
 * @param menuSessionStore Store for menu-related session data.
 * @param profileRepository Repository for user profile data.
 * @param basketUseCases Usecases for basket operations.
 * @param userAddressesRepository Repository for user addresses.
 */
class BasketCheckout(
    private val brandRepository: BrandDataSource,
    private val menuRepository: MenuSnapshotRepository,
    private val basketRepository: BasketsRepository,
    private val menuSessionStore: CheckoutStore,
    private val profileRepository: UserState,
    private val basketUseCases: BasketUseCases,
    private val userAddressesRepository: UserAddressRepository,
) {
    /**
     * Creates a [BasketRequest] for the current brand using the provided delivery position.
     *
     * @param deliveryPosition Optional delivery position (latitude and longitude).
     * @return [BasketRequest] or null if the current brand is not available.
     */
    private fun createBasketRequest(deliveryPosition: LatLng?): BasketRequest? {
        // The default payment method id depends on PaymentRouter.clientReady; a payment method id
        // stored in the profile replaces it below.
        var method = if (PaymentRouter.clientReady) 13 else 1
        val profile = profileRepository.userModel.value
        profile?.paymentMethodId?.let {
            method = it
        }
        // With no current brand this returns null, and both callers turn that into a
        // ServerException error.
        val brand = brandRepository.brandStore.current() ?: return null
        val brandId = brand.id
        val city = basketRepository.getCityId()
        val deliveryId = if (brand.hasDelivery) DeliveryConstants.DELIVERY.id else DeliveryConstants.DELIVERY_SELF.id
        // Removes '+' and spaces, so "+1 23" is sent as "123". The phone is an empty string when
        // none is stored.
        val phone = basketRepository.settingsStore.phone()?.replace("+", "")?.replace(" ", "") ?: ""
        // This is left empty and mutable because callers clear it and add their own items after
        // the request is built.
        val orderItems = mutableListOf<OrderItemRequest>()
        return BasketRequest(
            brand = brandId,
            city = city,
            delivery = deliveryId,
            paymentMethod = method,
            address = "",
            orderItems = orderItems,
            phone = phone,
            pointUsed = 0,
            isAgreement = true,
            locationType = 1,
            x = deliveryPosition?.latitude,
            y = deliveryPosition?.longitude,
            advertisingCompanyId = menuSessionStore.selectedRestaurant.value?.id,
            couponIds = emptyList()
        )
    }

    /**
     * Submits the current basket to the server, adding favorite menu items if available.
     *
     * @param deliveryPosition Optional delivery position.
     * @return [Result] with [BasketModel] on success or error.
     */
    suspend fun submitBasket(deliveryPosition: LatLng?): Result<BasketModel> {
        val brandId = brandRepository.brandStore.current()?.id ?: return Result.Error(ServerException())
        val cart = menuRepository.getCart()
        val storedBasket = basketRepository.getBasket(brandId)
        // A new basket is only posted when there is no current cart and the stored basket for this
        // brand is missing or empty. Otherwise an error is returned and nothing is sent.
        if (cart.current() != null || (storedBasket?.isNotEmpty() == true)) return Result.Error(ServerException())
        val basketRequest = createBasketRequest(deliveryPosition) ?: return Result.Error(ServerException())
        // The list is cleared first so the request carries only the favorite items.
        basketRequest.orderItems.clear()
        basketRequest.orderItems.addAll(menuSessionStore.favoriteItems.map { it.toOrderItemRequest() })
        return sendBasketRequest(basketRequest)
    }

    /**
     * Submits a basket built from the provided items.
     *
     * @param items List of order items to submit.
     * @param deliveryPosition Optional delivery position.
     * @param onResult Called with true before the request is sent and with false after it completes.
     * @param cityId Optional ID used instead of the current brand's ID.
     * @return [Result] of the basket request.
     */
    suspend fun submitBasketWithCallback(
        items: CopyOnWriteArrayList<OrderItemModel>,
        deliveryPosition: LatLng,
        onResult: (Boolean) -> Unit,
        cityId: Int? = null,
    ): Result<BasketModel> {
        // When cityId is given, it replaces the brand id only for the stored-basket lookup.
        // createBasketRequest still reads the current brand and fails without one.
        val brandId = cityId ?: run {
            val brand = brandRepository.brandStore.current()
            brand?.id ?: return Result.Error(ServerException())
        }
        val cart = menuRepository.getCart()
        val storedBasket = basketRepository.getBasket(brandId)
        if (cart.current() != null || (storedBasket?.isNotEmpty() == true)) return Result.Error(ServerException())
        val basketRequest = createBasketRequest(deliveryPosition) ?: return Result.Error(ServerException())
        basketRequest.orderItems.clear()
        basketRequest.orderItems.addAll(items.map { it.toOrderItemRequest() })
        // This is reached only after every check passes, so an early error return never calls
        // onResult.
        onResult(true)
        val result = sendBasketRequest(basketRequest = basketRequest, delayMillis = 0)
        onResult(false)
        return result
    }

    /**
     * Sends the basket request
     *
     * @param basketRequest The basket request to send.
     * @param delayMillis The delay before the request is sent.
     * @return [Result] with [BasketModel] on success or error.
     */
    private suspend fun sendBasketRequest(
        basketRequest: BasketRequest,
        delayMillis: Long = 0,
    ): Result<BasketModel> {
        // A delay of zero or less returns at once, so the default adds no wait.
        delay(timeMillis = delayMillis)
        val result = ApiCallHelper.safeApiCall(basketRepository) {
            basketRepository.postBasket(basketRequest)
        }
        // The success value passed on is what saveBasket returns for the posted basket.
        return result.map { basket -> basketUseCases.saveBasket(basket) }
    }

    /**
     * Converts an [OrderItemModel] to an [OrderItemRequest].
     */
    private fun OrderItemModel.toOrderItemRequest(): OrderItemRequest {
        return OrderItemRequest(
            itemId = this.id,
            price = this.price.value,
            amount = this.amount,
            points = this.points,
            isGift = this.isGift,
            modifiers = this.modifiers
        )
    }
}
