/*
 * Groups five restaurant dependencies, from search to selecting and unselecting on the map, into
 * one RestaurantMapActions implementation.
 */
package unnamed

internal class RestaurantMapUseCases(
    val getGeoRestaurantsUseCase: RestaurantSearchViewModel,
    val setRestaurantUseCase: RestaurantSelector,
    val getRestaurantsUseCase: RestaurantsFetcher,
    val selectRestaurantOnMapUseCase: SelectRestaurantOnMapUseCase,
    val unSelectRestaurantOnMapUseCase: UnSelectRestaurantOnMapUseCase,
) : RestaurantMapActions
