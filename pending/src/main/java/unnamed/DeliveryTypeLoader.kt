/*
 * Loads the brand menu, refreshes the basket when its delivery type no longer matches the loaded
 * one, then hands the result to onSuccess; errors are reported only for profiles that are not
 * authorized.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.data.network.model.Result

suspend fun BasketMenuViewModel.loadDeliveryType(
    brandCode: String,
    brand: BrandModel,
    basket: BasketModel?,
    onSuccess: SelectionHandler,
    onError: ReceiverDispatch
) {
    when (val result = loadBasketUseCase.loadBrandMenu(brandCode, brand.id, 0L)) {
        is Result.Success -> {
            // A null basket counts as a mismatch, so it is also refreshed.
            if (basket == null || basket.deliveryTypeId != result.data.deliveryTypeId)
                refreshBasket(7)

            onSuccess(result.data)
        }

        is Result.Error -> {
            if (!profileRepository.isAuthorized()) {
                pointsState.setEvent(1)
                onError()
            }
        }
    }
}
