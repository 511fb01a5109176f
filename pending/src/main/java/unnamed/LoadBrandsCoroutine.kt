/*
 * Fetches the brand list for the city's coordinates after a delay keyed by the city id. If the
 * previously chosen brand is still in that list, it is selected again and saved as JSON under
 * "brand". The city of the first brand is then loaded in a separate coroutine, and the list is
 * published. Any exception skips the remaining steps and calls onStoppedLoading instead.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.dorsaza.tanuki.core.model.BrandModel

suspend fun LaunchScope.loadBrands(
    selectedCityId: Long,
    viewModel: ProductUiState,
    cityLocation: LatLng,
    onStoppedLoading: (() -> Unit)?,
) {
    try {
        DelayHelper.delay(selectedCityId)
        val brandsListView = viewModel.homeRepository.getHome(cityLocation.latitude, cityLocation.longitude)
        val brands = brandsListView.toBrandModels()

        val selectedBrand = viewModel.currentBrand.value as BrandModel?

        selectedBrand?.let { channelBrand ->
            val foundBrand = brands.firstOrNull {
                // Either field matching is enough, and the first brand that matches wins.
                it.staticName == channelBrand.staticName || it.id == channelBrand.id
            }
            if (foundBrand != null) {
                viewModel.setSelectedBrand(foundBrand)
                val settingsStore = (viewModel.brandSettings as BasketSettingsStore).settingsStore
                settingsStore.putString("brand", (settingsStore.gson as Gson).toJson(foundBrand))
            }
        }

        // first() throws on an empty list, so an empty result ends in onStoppedLoading and
        // setBrands is never called.
        val selectedCity = brands.first().city?.id

        selectedCity?.let { cityId ->
            CoroutineLauncher.launch(viewModel.scope()) {
                viewModel.loadCity(cityId.toInt())
            }
        }
        viewModel.setBrands(brands)
    } catch (e: Exception) {
        onStoppedLoading?.invoke()
    }
}
