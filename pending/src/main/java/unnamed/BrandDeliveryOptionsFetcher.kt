/*
 * Waits the given delay, then builds query parameters for delivery options from the current brand,
 * the user's current address and the basket held in menu state. It sends them through
 * ApiCallHelper with a callback that wraps onSuccess and onError and carries a cache key. Nothing
 * is sent, and neither callback is handed on, when there is no current brand or the address has no
 * coordinates.
 */
package unnamed

import com.dorsaza.tanuki.core.model.DeliveryType
import com.dorsaza.tanuki.core.model.getLatLng

class BrandDeliveryOptionsFetcher(
    private val delayMillis: Long,
    private val context: BrandMenuLoader,
    private val onSuccess: Function0<*>,
    private val onError: Function1<*, *>
) {

    suspend fun fetch() {
        DelayHelper.delay(delayMillis)

        val settingsStore = context.brandRepository.settingsStore
        val brand = settingsStore.getCurrentBrand() ?: return
        val brandId = brand.id

        val currentAddress = context.userAddressesRepository.getCurrentAddress()
        val basket = context.menuState.currentValue()
        val onResult = SwitchedCallable(onSuccess, 2, onError)

        val deliveryTypeId = basket?.deliveryTypeId
        val restaurantId = basket?.restaurantId

        val holder = context.stopListRepository as BrandHolder
        val latLng = currentAddress?.getLatLng()

        // Falls back to the basket's restaurant id, and then to 0, when there is no current
        // address.
        val orderAddressId = currentAddress?.id ?: restaurantId ?: 0

        val cartDeliveryId = basket?.deliveryTypeId

        val brandRepository = holder.addressRepository
        val cityId = brandRepository.getCurrentAddress()?.cityId
        val cityIdString = cityId?.toString()
        // Kotlin string concatenation writes null as "null", so address 5, brand 3 and no basket
        // or city give the key "53nullnull".
        val cacheKey = orderAddressId.toString() + brandId + cartDeliveryId + cityIdString

        val params = HashMap<String, String>()
        params["brandId"] = brandId.toString()
        params["deliveryTypeId"] = (deliveryTypeId ?: 1).toString()

        // Options are requested only for an address with known coordinates.
        if (latLng != null) {
            params["lat"] = latLng.latitude.toString()
            params["lon"] = latLng.longitude.toString()

            if (deliveryTypeId != null && deliveryTypeId == DeliveryType.BY_SELF.getID() && restaurantId != null) {
                params["restaurantId"] = restaurantId.toString()
            }

            val deliveryCityId = brandRepository.getCurrentAddress()?.cityId
            if (deliveryCityId != null) {
                params["cityId"] = deliveryCityId.toString()
            }

            val request = OptionsRequest(holder, params, null)
            ApiCallHelper.awaitWithCallback(holder, request, DispatchLambda2(holder, onResult, cacheKey, 20))
        }
    }
}
