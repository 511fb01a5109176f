/*
 * Fetches brands near a coordinate from the API, turns a successful response into brand models,
 * stores them in the brand repository by location and as the current list, then returns the raw
 * response; an error result is rethrown as its exception.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.feature.home.network.models.HomeResponse

class NearbyBrandsFetcher(
    val api: ApiInterface,
    val brandRepository: BrandRepository
) : ApiCallHelper() {

    suspend fun fetchNearbyBrands(lat: Double, lon: Double): HomeResponse {
        val params = HashMap<String, Double>()
        params["lat"] = lat
        params["lon"] = lon
        val result = onCall { api.getNearbyBrands(params) }
        return when (result) {
            is Result.Error -> throw result.error
            is Result.Success -> {
                val brands = result.data.toBrandModels()
                // The cache key is the hash of the LatLng, so two coordinates whose hashes collide
                // share one entry.
                val locationHash = LatLng(lat, lon).hashCode()
                val brandsByLocation = (brandRepository as BrandRepositoryImpl).brandsByLocation
                // When the location map has no current value, nothing is stored by location, but
                // the brand list below is still updated.
                val cached = brandsByLocation.current() as MutableMap<Int, Any>?
                if (cached != null) {
                    cached.put(locationHash, brands)
                    brandsByLocation.update(MapUtils.copyOf(cached))
                }
                (brandRepository as BrandRepositoryImpl).brands.updateState(null, brands)
                result.data
            }
        }
    }

}
