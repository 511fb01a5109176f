/*
 * Sends the basket to the backend and reports progress through callbacks. run turns loading on,
 * can wait first, and reads the brand, stopping early when there is none. It then builds an update
 * request from the basket, brand, city, a cleaned phone and optional coordinates, and calls
 * updateBasket through safeApiCall. Success fills the returned basket locally and then calls
 * onSuccess, while an error goes to onError. Loading is switched off after each of these outcomes.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.toRequest
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.BasketResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.delay

/**
 * Handles submitting basket to backend and filling local state.
 */
class SubmitBasketContinuation(
    private val onLoading: (Boolean) -> Unit,
    private val withDelay: Boolean,
    private val delayMillis: Long,
    private val dependencies: BasketFiller,
    private val basket: BasketModel,
    private val address: UserAddressModel?,
    private val onSuccess: ((BasketModel) -> Unit)?,
    private val onError: (Result<BasketResponse>) -> Unit
) {

    suspend fun run() {
        onLoading(true)
        if (withDelay) delay(delayMillis)

        // The brand comes from a cast dependency. A missing brand clears loading and returns
        // before any request is built.
        val brand = (dependencies.brandRepository as BasketSettingsViewModel)
            .settingsStore
            .getBrand()
            ?: run {
                onLoading(false)
                return
            }

        val basketRepository = dependencies.basketRepository as BasketsRepository
        val basketId = basket.id

        val request = basket.toRequest(
            brand.id,
            basketRepository.getCityId(),
            basketRepository.settingsStore.getPhone()
                ?.replace("+", "")
                ?.replace(" ", "")
                .orEmpty(),
            address?.lat,
            address?.lon
        )

        val response = safeApiCall(basketRepository) {
            basketRepository.api.updateBasket(basketId, request)
        }

        when (response) {
            is Result.Success -> {
                val resultBasket = response.data.toModel()
                // Local state is filled before onSuccess runs, and loading is cleared last.
                dependencies.fillBasketUseCase.fill(resultBasket)
                onSuccess?.invoke(resultBasket)
                onLoading(false)
            }
            is Result.Error -> {
                onError.invoke(response)
                onLoading(false)
            }
        }
    }
}
