/*
 * Reloads brand data for the view model's current basket, and does nothing when the basket state
 * is null.
 */
package unnamed

class BasketUpdateCoroutine(private val viewModel: BasketMenuViewModel) {
    suspend fun update() {
        viewModel.basketState.value?.let {
            viewModel.basketUseCases.basketRepository.loadBrandWithData(it)
        }
    }
}
