/*
 * A restaurants repository built on ApiCallHelper, with city preferences, the API and a restaurant
 * store, plus caches for loading and error state. The database is only a constructor parameter and
 * is not kept.
 */
package unnamed

import com.dorsaza.tanuki.data.database.TanukiDatabase
import com.dorsaza.tanuki.data.network.ApiInterface

class RestaurantState(
    dataBase: TanukiDatabase,
    private val citiesRepository: CityPreferences,
    private val api: ApiInterface,
    private val restaurantStore: RestaurantStoreHolder
) : ApiCallHelper(), RestaurantsRepository {
    private val loadingState = CacheMap()
    private val errorState = CacheMap(null)
}
