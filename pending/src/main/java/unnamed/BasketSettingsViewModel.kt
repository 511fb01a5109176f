/*
 * Keeps the app preferences, network API and basket session store, sets up a scope and state from
 * InitialState and a cache, and reads the current brand from the session store.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.data.network.ApiInterface
import java.util.LinkedHashMap

class BasketSettingsViewModel(
    val settingsStore: AppPreferences,
    val api: ApiInterface,
    val basketSessionStore: BasketSessionStore,
) : ApiCallHelper(), BrandRepository {

    private val scope = newScope(InitialState)
    private val state = scope.launchState()

    private val cache = CacheMap(LinkedHashMap())

    fun currentBrand(): BrandModel {
        return basketSessionStore.currentBrand()
    }

}
