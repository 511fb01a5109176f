/*
 * Waits delayMs, then runs an address search for the term through the view model's address
 * repository, scoping it to the current city when one is known, and delivers results to a
 * SearchResultCollector.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun searchTermCoroutine(
    delayMs: Long,
    viewModel: CityMapViewModel,
    term: String,
) {
    delay(delayMs)

    val collector = SearchResultCollector(viewModel, 0)

    val repository = viewModel.addressRepository as AddressRepositoryImpl
    val params = hashMapOf<String, Any>(
        "term" to term,
    )
    val city = repository.cityStore.getCurrentCityId()
    // With no current city, params hold only "term", so the search is not scoped to a city.
    if (city != null) {
        params["cityId"] = city.toInt()
    }

    RequestRunner.execute(repository, SearchAddressRequest(repository, params, null), collector)
}
