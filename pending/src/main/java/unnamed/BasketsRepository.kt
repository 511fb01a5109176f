/*
 * Stores per-brand saved baskets as one JSON map in app preferences, keyed by the brand id as a
 * string, and also keeps an in-memory list of BasketsModel. A mutex guards each read-modify-write
 * of the stored JSON. clearBaskets also asks the server to clear the basket for the selected city.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BasketsModel
import com.dorsaza.tanuki.data.network.ApiInterface
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BasketsRepository(
    private val settingsStore: AppPreferences,
    private val cityRepository: CityPreferences,
    private val api: ApiInterface
) : BasketRepository, ApiCallHelper() {

    private val basketsState = CacheMap<List<BasketsModel>?>()

    private val mutex = Mutex()

    fun getCityId(): Int? {
        return cityRepository.selectedCityId
    }

    suspend fun clearBaskets() {
        // Local state and the stored JSON are cleared under the lock before any network call, so
        // both are already empty if that call fails.
        mutex.withLock {
            basketsState.update(null)
            PreferencesStore.putString(settingsStore, SAVED_BASKET_KEY, null)
        }
        val cityId = getCityId()
        // The server clear is skipped when no city is selected or when the session token is
        // missing or empty.
        if(cityId != null) {
            val id = cityId.toInt()
            val token = settingsStore.getSessionToken()
            if(token != null && token.isNotEmpty()) {
                safeApiCall({ api.clearBasket(id) }, CallbackGroup(this, 21))
            }
        }
    }

    // Сохранённые корзины: JSON-карта "id бренда" -> корзина
    fun baskets(): MutableMap<String?,Any?> {
        // This method takes no lock itself; getBasket, saveBasket and removeBasket call it while
        // they hold the mutex. Missing or unparsable JSON gives a fresh empty map.
        val json = settingsStore.getString(SAVED_BASKET_KEY,null)
        var result: MutableMap<String?,Any?>? = null
        json?.let {
            result = runCatching {
                YandexPayButtonCreator.fromJson(json,MutableMap::class.java)
            }.getOrNull() as MutableMap<String?,Any?>?
        }
        return result ?: mutableMapOf()
    }

    suspend fun getBasket(brandId: Int): String? {
        return mutex.withLock {
            this.baskets()[brandId.toString()] as String?
        }
    }

    suspend fun saveBasket(brandId: Int, basket: String?) {
        mutex.withLock {
            val baskets = baskets()
            // Example: saveBasket(7, s) puts the key "7" and then writes the whole map back as
            // JSON.
            baskets.put(brandId.toString(),basket)
            PreferencesStore.putString(settingsStore,SAVED_BASKET_KEY,BinaryPlaceholder.toJson(baskets).toString())
        }
    }

    suspend fun removeBasket(brandId: Int) {
        basketsState.current()?.find { basketModel -> basketModel.brandId == brandId }?.let { basketsModel ->
            basketsState.update(basketsState.current()?.toMutableList()?.apply {
                remove(basketsModel)
            })
        }
        mutex.withLock {
            val baskets = this.baskets()
            baskets.remove(brandId.toString())
            PreferencesStore.putString(settingsStore,SAVED_BASKET_KEY,BinaryPlaceholder.toJson(baskets).toString())
        }
    }
    companion object {
        const val SAVED_BASKET_KEY = "saved_baskets"
    }
}
