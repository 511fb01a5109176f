/*
 * Manages the user's addresses. It reads the current address from a store fetched lazily through
 * Koin and writes address lists to the local database. It also sends single addresses to the API
 * and reports an analytics event for each save.
 */
package unnamed

import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.data.database.TanukiDatabase
import com.dorsaza.tanuki.data.database.entity.UserAddressEntity
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.Result

class UserAddressRepository(
    private val dataBase: TanukiDatabase,
    val api: ApiInterface,
    val citiesRepository: CityPreferences,
    private val analyticsReporter: AnalyticsReporter
) : ApiCallHelper(), KoinComponent {

    /**
     * Resolved once, on first access. addressState below already reads it during construction, so
     * the store must be registered in Koin before this repository is created.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<UserAddressStore>()
    }

    private val lock = CacheMap()
    private val addressState = viewModelLazy.value.userAddress


    //Текущий адрес
    fun getCurrentAddress(): UserAddressModel? {
        return viewModelLazy.value.userAddress.value
    }

    //Сохранение адреса
    fun saveAddresses(userAddresses: List<UserAddressModel>) {
        // map runs over the whole list before insertAll. A model with a null id throws before
        // anything is inserted.
        return dataBase.userAddressDao().insertAll(userAddresses.map {
            UserAddressEntity(
                it.id!!,
                it.cityId,
                it.address,
                it.apartments,
                it.entrance,
                it.floor,
                it.intercom,
                it.region,
                it.lat,
                it.lon,
                it.title
            )
        })
    }

    suspend fun saveAddress(model: UserAddressModel): Result<Any> {
        val result = safeApiCall {
            api.upsertUserAddress(model.toRequest())
        }
        // Both events are reported on every call, whether the API result is a success or an error.
        AmplitudeTracker.trackEvent(AmplitudeEvents.ADDRESS_SAVE.event)
        analyticsReporter.reportEvent("Address save")
        return result
    }
}
