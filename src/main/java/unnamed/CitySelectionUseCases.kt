/*
 * Groups eight city-related use cases and holders into one object of read-only properties, with no
 * behavior of its own.
 */
package unnamed

class CitySelectionUseCases(
        val fetchCitiesListUseCase: FetchCitiesListUseCase,
        val setSelectedCityByNameUseCase: SetSelectedCityByNameUseCase,
        val selectCurrentCityUseCase: ScreenDependencies,
        val acceptCityUseCase: AcceptCityUseCase,
        val changeCurrentCityUseCase: CityChangeDependencies,
        val setTempCityNameUseCase: SessionHolder,
        val setCurrentCityIdUseCase: SetCurrentCityIdUseCase,
        val setCurrentCityNameUseCase: SessionStoreHolder
)
