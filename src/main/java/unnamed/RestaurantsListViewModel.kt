/*
 * Builds a restaurant list state from the cached geo restaurants, the selected tab index and the
 * delivery option. A null cached list becomes empty. Until the first combination, collectors see a
 * default state, and the upstream stays active for five seconds after the last subscriber leaves.
 */
package unnamed

import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.feature.restaurantslist.RestaurantsListState
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class RestaurantsListViewModel(
    restaurantStore: RestaurantStoreHolder,
    @JvmField val restaurantUseCases: RestaurantMapActions,
    @JvmField val basketSessionStore: BasketSessionStore,
) : BaseViewModel() {

    /**
     * This runs before state is initialized, because Kotlin runs init blocks and property
     * initializers in declaration order.
     */
    init {
        // The brand's restaurants from the backend (RestaurantViewModel's cache, which the list follows).
        restaurantUseCases.getGeoRestaurantsUseCase.fetchRestaurants()
    }

    // Combines the store flows through a reference to createState and shares the result
    @JvmField
    val state = combine(
        restaurantUseCases.getGeoRestaurantsUseCase.cachedRestaurants.asFlow().map { it.orEmpty() },
        restaurantStore.selectedTabIndexFlow,
        restaurantStore.deliveryOptionFlow,
        ::createState,
    ).stateIn(
        ViewModelScopes.of(this),
        SharingStarted.WhileSubscribed(5_000L),
        RestaurantsListState(),
    )

    /**
     * The parameter order matches the combine sources.
     */
    fun createState(restaurants: List<RestaurantModel>, selectedTabIndex: Int, isDelivery: Boolean) =
        RestaurantsListState(restaurants, selectedTabIndex, isDelivery)

}
