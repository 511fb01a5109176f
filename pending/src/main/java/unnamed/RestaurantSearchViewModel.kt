/*
 * Starts a restaurant fetch for the selected city and brand, replacing any fetch still running. It
 * returns without launching when the filter state collection is empty, when no city is selected,
 * or when no brand id is available. Otherwise it cancels fetchJob and stores the newly launched
 * job.
 */
package unnamed

internal class RestaurantSearchViewModel(
    private val  citiesRepository: CityPreferences,
    private val  brandRepository: BrandRepository,
    private val  restaurantRepository: RestaurantsRepository,
    private val  restaurantStore: RestaurantStoreHolder
): ApiCallHelper() {

    private var fetchJob: CoroutineJobRef? = null


    fun fetchRestaurants(
        minTimeMillis:Long,
        scope: CloseableScope,
        resultError: (NotificationData?) -> Unit) {
        val filterIsEmpty = DimenUtils.isEmptyCollection(restaurantStore.filterStateFlow.currentValue())
        if (filterIsEmpty) {
            return
        }
        val cityId = citiesRepository.getSelectedCityId()
        if (cityId == null)  {
            return
        }
        val brandId = brandRepository.getSelectedBrand()?.id
        if (brandId != null) {
            fetchJob?.cancel(null)
            fetchJob = CoroutineLauncher.launch(scope, block = RestaurantFetchBlock(
                this, minTimeMillis, cityId, brandId, resultError, null
            ))
        }
    }
}
