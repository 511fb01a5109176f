/*
 * Creates a basket at the view model's current user location and refreshes the basket on success.
 * On failure it shows the error message, except when the message is exactly the job-cancellation
 * text.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result

suspend fun BasketMenuViewModel.createBasketAtUserLocation() {
    val location = userLocation
    when (val result = createBasketUseCase.createBasket(location)) {
        is Result.Success -> {
            BasketMenuViewModel.refreshBasket(this, 7)
        }
        is Result.Error -> {
            if (result.error.exceptionMessage != "Job was cancelled") {
                showError(result.error.exceptionMessage, null)
            }
        }
    }
}
