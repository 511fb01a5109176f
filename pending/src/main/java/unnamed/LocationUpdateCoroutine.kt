/*
 * Reads userLocation from the view model and passes it to clearBasketUseCase.execute.
 */
package unnamed

suspend fun updateLocation(viewModel: BasketMenuViewModel) {
    val userLocation = viewModel.userLocation
    viewModel.clearBasketUseCase.execute(userLocation)
}
