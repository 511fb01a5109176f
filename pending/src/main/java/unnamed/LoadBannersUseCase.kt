/*
 * Loads banners for a brand through the repository and maps a successful list to banner models
 * tagged with that brand id.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result

import java.util.HashMap

class LoadBannersUseCase(private val bannerRepository: BannerRepository) {

    suspend operator fun invoke(brandId: Int): Result<List<BannerModel>> {
        return bannerRepository
            .load(
                params = HashMap<String, Any>().apply {
                    put("brandId", brandId)
                    // cityId is added only when the provider returns one.
                    bannerRepository.cityProvider.getCityId()?.let { cityId ->
                        put("cityId", cityId)
                    }
                }
            ).map { banners -> banners.toBannerModels(brandId) }
    }
}
