package unnamed

import com.dorsaza.tanuki.data.network.ApiInterface

/**
 * Holds the API client and city preferences. It declares no members of its own.
 */
class CitiesRepositoryImpl(
    val api: ApiInterface,
    val citiesRepository: CityPreferences,
) : BaseRepository(),
    ApiRepository
