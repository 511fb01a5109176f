/*
 * Suspend callable that clears baskets through the view model's repository, which must be a
 * BasketsRepository.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ClearBasketsContinuation(
    private val viewModel: BasketViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.basketsRepository as BasketsRepository).clearBaskets()
    }
}
