/*
 * Computes the recommended products for the current brand from the menu's product map and reports
 * them to analytics once per instance. The caller passes a function that turns a product list into
 * recommendations, and getRecommendations supplies the basket's own one. The result travels
 * through the recData holder, which the collector receives and which is read after forBrand runs.
 */
package unnamed

import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.getRecommendationsFromList
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOther

class RecommendationsLoader(val checkProductsNotChangedUseCase: ProductBrandHolder) : KoinAware {

    val viewModelLazy: Lazy<AnalyticsReporter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentLookup(this, 9))

    fun loadRecommendations(init: (List<ProductModel>) -> List<ProductModel>?): List<ProductModel>? {
        // recData is shared with the collector and read twice below, once for tracking and once as
        // the return value.
        val recData = ObjectHolder(0)
        val collector = RecommendationCollector(recData, init)
        val useCase = checkProductsNotChangedUseCase
        val productsByBrand = useCase.menuSource.productsState.current() as Map<*, *>?
        val brand: BrandModel? = (useCase.brandSource as BrandStore).currentBrand()
        val brandId = brand?.id
        // With no product map, forBrand is not called and recData keeps its initial value.
        if (productsByBrand != null) {
            BrandProducts.forBrand(productsByBrand, brandId, ProductMapLambda(collector, 28))
        }
        val recommendations = recData.value as List<ProductModel>?
        val ids = recommendations?.map { it.id }
        // The recommended dishes are reported to analytics only once.
        if (ids != null && ids.isNotEmpty() && !recommendationsTracked) {
            // The flag is set before sending, so only the first non-empty list per loader is sent
            // to both the analytics event and trackRecommendations.
            recommendationsTracked = true
            AnalyticsEvents.send(
                AnalyticsTracker.instance(),
                AmplitudeEvents.RECOMMENDED_DISH_VIEW.event,
                AmplitudeRequestOther(
                    null, null, null, null, null, null, ids, null,
                    null, null, null, null, null, null, null, null,
                ),
            )
            viewModelLazy.value.trackRecommendations(ids)
        }
        return recData.value as List<ProductModel>?
    }

    fun getRecommendations(basket: BasketModel): List<ProductModel>? =
        loadRecommendations(basket::getRecommendationsFromList)

    /**
     * Starts false and is only ever set to true in the code shown, so tracking happens at most
     * once per instance.
     */
    var recommendationsTracked = false

    override fun getKoin(): KoinInstance = KoinHolder.current()
}
