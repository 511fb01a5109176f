/*
 * Starts a basket fill in a coroutine and keeps the job of the latest call in fillBasketJob. Each
 * call may first load brand defaults, cancels the job stored by the previous call, reads the
 * current address once and launches submitBasketBlock on the given scope with the basket, the
 * delay settings and the callbacks.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.UserAddressModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BasketFiller(
    val basketRepository: BasketRepository,
    val brandRepository: BrandRepository,
    val fillBasketUseCase: BasketBrandSync,
    addressRepository: AddressRepository,
) {
    var fillBasketJob: Job? = null
    /**
     * The cast throws ClassCastException unless the repository passed in is an
     * AddressRepositoryImpl.
     */
    val addressFlow = (addressRepository as AddressRepositoryImpl).addressState

    suspend fun fillBasket(
        basketModel: BasketModel,
        delayNow: Boolean = false,
        delay: Long = 500,
        noLoader: Boolean = false,
        onLoading: ((Boolean) -> Unit)? = null,
        scope: CloseableScope? = DefaultScope.create(),
        onSuccess: ((BasketModel) -> Unit)? = {},
        onError: ((Throwable) -> Unit)? = {},
    ) {
        if (!noLoader) {
            fillBasketUseCase.loadBrandWithDefaults(basketModel, null)
        }
        // This is null on the first call, or when the previous call had no scope.
        fillBasketJob?.cancel(null)
        // The address is read here, once, so the launched block uses its value at call time and
        // not later changes.
        val userAddress: UserAddressModel? = addressFlow.value
        fillBasketJob =
            scope?.launch {
                submitBasketBlock(
                    onSuccess,
                    delay,
                    delayNow,
                    basketModel,
                    userAddress,
                    onLoading,
                    onError,
                )
            }
    }
}
