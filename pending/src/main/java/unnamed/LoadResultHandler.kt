/*
 * Fetches banners for one city with a timeout and, on success, stores them in the view model's
 * per-city banner map; errors leave that state unchanged.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result

internal class LoadResultHandler(
    private val viewModel: MenuViewModel,
    private val city: Int,
    private val timeoutMillis: Long,
) {
    /**
     * Загружает баннеры для города.
     */
    suspend fun run() {
        when (val result = viewModel.loadNewBannersUseCase.fetchBannersByCity(city, timeoutMillis)) {
            is Result.Success -> {
                // Обновляем баннеры
                val banners = result.data

                val currentMap = viewModel._bannersState.value
                if (currentMap != null) {
                    currentMap[city] = banners
                    // The map is changed in place and then a fresh copy is assigned, so observers
                    // get a new instance; when the map is null, the result is dropped.
                    viewModel._bannersState.value = currentMap.toMutableMap()
                }
            }
            is Result.Error<*> -> {
                // Молча игнорируем ошибку
            }
        }
    }
}
