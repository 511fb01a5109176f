package unnamed

import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.getLatLng
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestCity
import com.dorsaza.tanuki.data.network.model.response.CityResponse

/**
 * Handles city intents. Selection and confirmation write to the cities repository; only
 * confirmation touches citiesState, through the back effect.
 */
class CityPickerViewModel(
	val citiesInteractor: CitySelectionUseCases,
	val sessionStore: SessionStore,
) : BaseViewModel() {

	var screenProvider: ScreenProvider? = null

	val citiesState: MutableFlowState2 = SharedUtils.mutableStateFlow(CitiesViewState(null, null, null, null))

	/**
	 * Arguments left out become null in the new state, except the city list, which keeps the
	 * current items when citiesViewStates is null.
	 */
	private fun updateState(
		citiesViewStates: List<CityResponse>? = null,
		effects: NavigateBackEffect? = null,
		currentPoint: LatLng? = null,
		currentAddress: String? = null,
	) {
		val currentState = citiesState.value as CitiesViewState
		val newState = CitiesViewState(
			effects,
			citiesViewStates?.map {
				CityItem(
					it,
					it.isSelected,
					it.title
				)
			} ?: currentState.citiesItems,
			currentPoint,
			currentAddress
		)
		// newState is built once from an earlier read, so this loop always installs it and
		// overwrites any update made in between.
		do {
			val previous = citiesState.value
		} while (!citiesState.compareAndSet(previous, newState))
	}

	val uiState = ReadOnlyState(citiesState)

	fun onIntent(intent: CityIntent) {
		when (intent) {
			is LoadCities -> {
				val scope = ScopeUtils.viewModelScope(this)
				CoroutineLaunch.launch(scope, null, null, ModelUpdatesCollector(this, null), 3)
				CoroutineLaunch.launch(scope, null, null, StateEffectsCollector(this, null), 3)
				CoroutineLaunch.launch(scope, null, null, CityCommandsCollector(this, null), 3)
				val fetchCities = citiesInteractor.fetchCitiesListUseCase
				val fetchScope = ScopeUtils.viewModelScope(this)
				// Cancels the previous fetch job, if any, and starts a new one
				fetchCities.job = JobUtils.restart(fetchScope, fetchCities.job, FetchCitiesTask(fetchCities, null, null))
			}
			is SelectCity -> {
				val selectedCity = intent.city
				val selectCity = citiesInteractor.selectCityUseCase
				val repository = selectCity.repository as CitiesRepository
				@Suppress("UNCHECKED_CAST")
				val cities = (repository.citiesSource.state as MutableFlowState2).value as List<CityResponse>?
				if (cities != null) {
					// Only cities whose id equals the chosen id become selected. Each match logs
					// the event and saves its title. A null list leaves everything unchanged.
					repository.updateCities(cities.map { city ->
						val isSelected = city.id == selectedCity.id
						if (isSelected) {
							val provider = (Analytics.screenSource() as ValueHolder).source.current() as ScreenProvider?
							SharedUtils.logEvent(
								Analytics.client(),
								AmplitudeEvents.CITY_CHOOSE.event,
								AmplitudeRequestCity(city.title, provider?.screenName)
							)
							val title = city.title
							val sessionValue = (selectCity.sessionHolder as ValueHolder).read()
							selectCity.cityStorage.saveSelectedCity(title, sessionValue)
						}
						city.copy(isSelected = isSelected)
					})
				}
			}
			is ConfirmCity -> {
				val acceptCity = citiesInteractor.acceptCityUseCase
				val repository = acceptCity.repository as CitiesRepository
				@Suppress("UNCHECKED_CAST")
				val cities = (repository.citiesSource.state as MutableFlowState2).value as List<CityResponse>?
				if (cities != null) {
					val selectedCity = cities.firstOrNull { it.isSelected }
					// Confirming needs a selected city with both coordinates and a non-null
					// LatLng. Otherwise title and location stay as they were.
					if (selectedCity != null && selectedCity.lat != null && selectedCity.lon != null) {
						val latLng = selectedCity.getLatLng()
						if (latLng != null) {
							val title = selectedCity.title
							do {
								val previousTitle = repository.cityTitle.value
							} while (!repository.cityTitle.compareAndSet(previousTitle, title))
							do {
								val previousLocation = repository.cityLocation.value
							} while (!repository.cityLocation.compareAndSet(previousLocation, latLng))
							// The promocode reset is skipped when the id is null.
							selectedCity.id?.let {
								acceptCity.promocodeRepository.dataSource.resetPromocodeByCityId(
									it.toInt()
								)
							}
						}
					}
				}
				// Runs even when nothing was confirmed, so the back effect is always emitted.
				updateState(effects = NavigateBackEffect)
			}
		}
	}
}
