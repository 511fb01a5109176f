package unnamed

import com.dorsaza.tanuki.data.network.model.Result

/**
 * The delay comes before the request, so cancellation during the delay means no call is made.
 */
class BannerCityFetcher(
    val bannerRepository: BannerRepository
) {
    /**
     * Fetches a list of banners by city, delaying the request first.
     *
     * @param cityId The ID of the city to fetch banners for.
     * @param delayMs The delay in milliseconds before fetching the banners.
     * @return A Result containing the list of banners or an error.
     */
    suspend fun fetchBannersByCity(cityId: Int, delayMs: Long): Result<List<Banner>> {
        // Introduce a delay before making the network request
        delay(delayMs)
        // Create a map with the city ID parameter for the API call
        val params = HashMap<String, Any>()
        // "cityId" is the key of the single parameter passed to getBanners.
        params["cityId"] = cityId
        // Make a safe API call to fetch banners and map the result to a list of banners
        return bannerRepository.safeApiCall { bannerRepository.getBanners(params) }.map { it.banners }
    }
}
