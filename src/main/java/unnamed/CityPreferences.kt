/*
 * Exposes the selected city id, as a flow and as a value, and the matching CityResponse, all read
 * from the session store cast to CheckoutStore. setSelectedCityId writes the new id both to the
 * store's cityId and to shared preferences under city_id. Construction casts sessionStore, so it
 * throws unless the store is a CheckoutStore.
 */
package unnamed

import android.content.SharedPreferences

import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import kotlinx.coroutines.flow.StateFlow

class CityPreferences(val settingsStore: AppPreferences, val api: ApiInterface, val sessionStore: SessionStore) : ApiCallHelper() {
    val selectedCityFlow: StateFlow<Int>

    init {
        val store = sessionStore as CheckoutStore
        selectedCityFlow = store.cityIdFlow
    }

    val selectedCity: CityResponse?
        get() {
            val cities = (sessionStore as CheckoutStore).brand.value

            // Null when the brand list is not loaded or no city has the selected id.
            return cities?.find { it.id == selectedCityId }
        }

    val selectedCityId: Int?
        get() = (sessionStore as CheckoutStore).cityIdFlow.value

    fun setSelectedCityId(id: Int) {
        val cityId = (sessionStore as CheckoutStore).cityId
        // The compare-and-set loop retries until id replaces the current value, whatever it was,
        // then the id is persisted.
        while (true) {
            val value = cityId.value
            if (cityId.compareAndSet(value, id)) break
        }

        (settingsStore.preferences as SharedPreferences).edit().putInt("city_id", id).apply()
    }
}
