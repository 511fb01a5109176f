/*
 * Restores a saved order into the current basket session and then asks the server to rebuild the
 * basket from it. run() copies the order's brand, city, delivery type, date, items and restaurant
 * into preferences, the basket and the checkout store. It sends a BasketRequest only when the
 * brand id, payment method id and items are present. A success refreshes the menu, and any other
 * error is shown unless its message is "Job was cancelled".
 */
package unnamed

import com.google.gson.Gson
import com.dorsaza.tanuki.core.model.DeliveryType
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.request.BasketRequest
import com.dorsaza.tanuki.data.network.model.request.OrderItemRequest
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.GregorianCalendar
import java.util.Locale
import timber.log.Timber

class OrderBasketSaveCoroutine(private val viewModel: BasketMenuViewModel, private val order: OrderModel) {

    suspend fun run() {
        val location = viewModel.userLocation
        viewModel.createBasketUseCase.run {
            // The city is copied onto the brand before the brand is serialized below, so the
            // stored brand JSON carries it.
            order.city?.also { city -> order.brand?.city = city }
            order.brand?.run {
                val preferences = (brandRepository as BrandPreferencesRepository).preferences
                PreferenceStorage.putString(preferences, "brand", (preferences.gson as Gson).toJson(this))
            }
            order.city?.id?.run { cityRepository.cityPreferences.saveCityId(this) }
            order.deliveryType?.id?.run {
                // The delivery type id is written only when the basket already holds a value;
                // otherwise it is dropped.
                basketRepository.basket.value?.apply {
                    deliveryTypeId = this@run
                }
            }
            order.deliveryDate?.run {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("RU"))
                // A string that does not fit the pattern above makes parse throw, and nothing here
                // catches it, so run() ends before any request is sent.
                val myDate = sdf.parse(this)
                if (myDate != null) {
                    val cal = GregorianCalendar()
                    cal.time = myDate
                    (menuSessionStore as CheckoutStore).deliveryDateFlow.value = cal
                }
            }
            order.orderItems?.also { (menuSessionStore as CheckoutStore).cartItems = ArrayList(it) }
            Timber.i("order.restaurant: ${order.restaurant}")
            order.restaurant?.also { (menuSessionStore as CheckoutStore).resultChannel.value = it }
            if (order.brand?.id != null && order.paymentMethod?.id != null && order.orderItems != null) {
                // A missing delivery type falls back to the courier id. The phone has + and spaces
                // removed, or is an empty string when none is stored.
                val basketRequest = BasketRequest(order.brand!!.id, order.city?.id, order.deliveryType?.id
                        ?: DeliveryType.BY_COURIER.ID, order.paymentMethod!!.id, "",
                        order.orderItems!!.map {
                            OrderItemRequest(it.id, it.price.value, it.amount, it.points,
                                    it.isGift, it.modifiers)
                        },
                        (userRepository as UserRepositoryImpl).preferences.phone()?.replace("+", "")?.replace(" ", "") ?: "",
                        0, edaPlusUsed = true, deliveryInfoId = 1, latitude = location?.latitude, longitude = location?.longitude, restaurantId = order.restaurant?.id,
                        DefaultBasketOptions)
                safeApiCall(basketRequest, 500)
            } else {
                // Without a brand id, a payment method id or items, no request is made, and this
                // error goes to the error branch below.
                Result.Error(ServerException())
            }
        }.also { result ->
            when (result) {
                is Result.Success -> {
                    viewModel.refreshMenu()
                }
                is Result.Error -> {
                    if (result.error.exceptionMessage != "Job was cancelled") {
                        viewModel.showError(result.error.exceptionMessage, null)
                    }
                }
            }
        }
    }

}
