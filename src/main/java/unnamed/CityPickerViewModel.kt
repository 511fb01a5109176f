/*
 * Keeps the city picker's screen state in one MutableStateFlow and turns user intents into
 * repository changes. LoadCities starts collectors on the city list, the accepted location and the
 * selected city name; each merges its value into the state through updateState. LoadCities also
 * restarts the fetch. Picking a city marks only that city as selected and records it. Confirming
 * copies the selected city's title and coordinates into the accept use case and asks to navigate
 * back.
 */
package unnamed

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.getLatLng
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestCity
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CityPickerViewModel(
	val citiesInteractor: CitySelectionUseCases,
	val sessionStore: SessionStore,
) : BaseViewModel() {

	var screenProvider: ScreenProvider? = null

	/**
	 * Starts with every field null, so uiState shows an empty state until a collector fills it.
	 */
	val citiesState = MutableStateFlow(CitiesViewState(null, null, null, null))

	/**
	 * Arguments left out or null keep the current state's value in the new state, the city list
	 * its current items.
	 */
	private fun updateState(
		citiesViewStates: List<CityResponse>? = null,
		effects: NavigateBackEffect? = null,
		currentPoint: LatLng? = null,
		currentAddress: String? = null,
	) {
		// newState is computed once from this value, and the loop below retries compareAndSet
		// until it stores that same newState.
		val currentState = citiesState.value as CitiesViewState
		val newState = CitiesViewState(
			effects ?: currentState.navigation,
			citiesViewStates?.map {
				CityItem(
					it,
					it.isSelected,
					it.title
				)
			} ?: currentState.cities,
			currentPoint ?: currentState.latLng,
			currentAddress ?: currentState.title
		)
		do {
			val previous = citiesState.value
		} while (!citiesState.compareAndSet(previous, newState))
	}

	val uiState = citiesState.asStateFlow()

	/** The rows of the list: the cities, the chosen one checked. */
	val cities = citiesState.map { it.cities.orEmpty() }

	fun onIntent(intent: CityIntent) {
		when (intent) {
			is LoadCities -> {
				val scope = viewModelScope
				// These collectors run in viewModelScope and end when it is cancelled.
				scope.launch { citiesInteractor.fetchCitiesListUseCase.repository.cities.asFlow().collect { updateState(it) } }
				scope.launch { citiesInteractor.acceptCityUseCase.cityLocation.collect { updateState(currentPoint = it) } }
				scope.launch { citiesInteractor.acceptCityUseCase.repository.selectedCity.collect { updateState(currentAddress = it) } }
				val fetchCities = citiesInteractor.fetchCitiesListUseCase
				val fetchScope = viewModelScope
				// Cancels the previous fetch job, if any, and starts a new one
				fetchCities.job = fetchCities.job.let { it?.cancel(); fetchScope.launch { fetchCities.fetch() } }
			}
			is CityItem -> {
				val selectedCity = intent.data
				val selectCity = citiesInteractor.setSelectedCityByNameUseCase
				val repository = selectCity.repository
				@Suppress("UNCHECKED_CAST")
				val cities = repository.cities.value
				if (cities != null) {
					// Example: picking id 7 from cities 3, 7 and 9 yields copies with isSelected
					// false, true, false. Only city 7 sends the event and updates the session city
					// name and the stored id.
					repository.updateCities(cities.map { city ->
						val isSelected = city.id == selectedCity.id
						if (isSelected) {
							val provider = AmplitudeTracker.getScreenStore().currentScreen.value
							DimensionUtils.sendEvent(
								AmplitudeTracker.getAmplitudeClient(),
								AmplitudeEvents.CITY_CHOOSE.event,
								AmplitudeRequestCity(city.title, provider?.screenName)
							)
							val title = city.title
							selectCity.sessionHolder.sessionStore.cityName.value = title
							city.id?.let(selectCity.cityStorage::setSelectedCityId)
						}
						city.copy(isSelected = isSelected)
					})
				}
			}
			is ConfirmCity -> {
				val acceptCity = citiesInteractor.acceptCityUseCase
				val repository = acceptCity.repository
				@Suppress("UNCHECKED_CAST")
				val cities = repository.cities.value
				if (cities != null) {
					// Nothing is stored unless a selected city has lat, lon and a non-null
					// getLatLng, but the back-navigation effect is set in every case, even for a
					// null list.
					val selectedCity = cities.firstOrNull { it.isSelected }
					if (selectedCity != null && selectedCity.lat != null && selectedCity.lon != null) {
						val latLng = selectedCity.getLatLng()
						if (latLng != null) {
							val title = selectedCity.title
							do {
								val previousTitle = repository.selectedCity.value
							} while (!repository.selectedCity.compareAndSet(previousTitle, title))
							do {
								val previousLocation = acceptCity.cityLocation.value
							} while (!acceptCity.cityLocation.compareAndSet(previousLocation, latLng))
							// A null id skips the promo code reset.
							selectedCity.id?.let {
								acceptCity.promocodeRepository.resetPromocodeByCityId(
									it.toInt()
								)
							}
						}
					}
				}
				updateState(effects = NavigateBackEffect)
			}
		}
	}
}
