/*
 * Exposes restaurant loading, filter and error state from the repository's concrete
 * implementation, and answers lookups by id from the cached list. On a miss, it starts a fetch
 * through the map use cases, which also receives the pending lookup.
 */
package unnamed

import com.dorsaza.tanuki.core.model.RestaurantModel

class RestaurantViewModel(
    restaurantsRepository: RestaurantsRepository,
    val brandRepository: BrandRepository,
    val analyticsWrapper: AnalyticsWrapper,
    val restaurantUseCases: RestaurantMapActions
) : BaseViewModel() {

    /**
     * The cast requires the injected repository to be a RestaurantsRepositoryImpl; any other
     * implementation throws ClassCastException during construction.
     */
    val cachedRestaurants = (restaurantsRepository as RestaurantsRepositoryImpl).loadingState
    val filterStateFlow =
        ((restaurantsRepository as RestaurantsRepositoryImpl).dataSource as RestaurantsDataSource).filterState
    val errorState = (restaurantsRepository as RestaurantsRepositoryImpl).errorState

    val restaurantCache = LiveValue<RestaurantModel>(null)

    /**
     * If the cache is null or has no matching id, the callback travels inside the lookup instead
     * of running immediately.
     */
    fun findRestaurantById(id: Int, function: (RestaurantModel) -> Unit) {
        cachedRestaurants.value?.find { it.id == id }?.let { function.invoke(it) } ?: fetchRestaurants(
            RestaurantLookup(id, function, 2)
        )
    }

    fun fetchRestaurants(lookup: RestaurantLookup? = null) {
        (restaurantUseCases as RestaurantMapUseCases)
            .getRestaurantsUseCase.execute(0L, viewModelScope, lookup)
    }
}
