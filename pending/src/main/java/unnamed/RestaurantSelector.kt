/*
 * Selects a restaurant by id from the list the repository has loaded. When the id is found, it
 * stores the restaurant in the session, updates the basket's restaurantId and passes the basket to
 * fillBasket if needed, records the id in the restaurant store, and starts getStopList.load with
 * 500L on a new background scope. If the id is not in the list, or no list is loaded, nothing
 * happens.
 */
package unnamed

class RestaurantSelector(
    private val restaurantsRepository: RestaurantsRepository,
    private val restaurantStore: RestaurantStoreHolder,
    private val patchBasketUseCase: BasketFiller,
    private val getStopList: BrandMenuLoader,
    menuRepository: ConnectivityStore,
    menuSessionStore: MenuSessionStore
) {
    private val selectedRestaurant =
        (menuSessionStore as CheckoutStore).selectedRestaurantId
    private val basketFlow = menuRepository.basketData

    suspend fun selectRestaurant(id: Int) {
        // These casts, like the one on restaurantStore below, throw ClassCastException if the
        // injected objects are of other classes.
        val restaurants = (restaurantsRepository as RestaurantsRepositoryImpl).loadingState.value
        val restaurant = restaurants?.find { it.id == id }
        if (restaurant != null) {
            selectedRestaurant.update(restaurant)
            val current = basketFlow.value
            // The basket goes to fillBasket only when its restaurantId is null or points to a
            // different restaurant, so choosing the same restaurant again sends no update.
            if (current != null && (current.restaurantId == null || current.restaurantId != restaurant.id)) {
                current.restaurantId = restaurant.id
                patchBasketUseCase.fillBasket(current)
            }
            (restaurantStore as CheckoutStore).restaurantIdState.updateState(null, id)
            getStopList.load(
                500L,
                CoroutineScope(BackgroundDispatcher.instance + Job()),
                { false },
                { it.map { it.id } }
            )
        }
    }
}
