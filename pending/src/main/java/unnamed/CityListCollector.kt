/*
 * Routes each emitted value into CityPickerViewModel state by the fixed mode: a city list, a
 * LatLng or a string. For a city list with nothing selected, it also marks the brand matching the
 * session's city name as selected.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.data.network.model.response.CityResponse

class CityListCollector(
    val viewModel: CityPickerViewModel,
    val mode: Int,
) : ValueCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                (value as List<CityResponse>?).also { cities ->
                    viewModel.updateState(cities.orEmpty())
                    // This return leaves emit itself, since also is inline, so a null list only
                    // clears the state to empty.
                    if (cities == null || cities.any { it.isSelected }) return
                    val cityName = viewModel.sessionStore.cityNameFlow.flow.value
                    val brandStore = viewModel.citiesInteractor.repository.store
                    // Example: with city name X and brands X (non-null id) and Y, only X comes
                    // back selected, and a brand with a null id never does.
                    brandStore.brand.flow.value
                        ?.map { it.copy(isSelected = it.title == cityName && it.id != null) }
                        ?.let { brandStore.updateBrands(it) }
                }
            }

            1 -> {
                viewModel.updateState(latLng = value as LatLng?)
            }

            else -> {
                viewModel.updateState(string = value as String?)
            }
        }
    }
}
