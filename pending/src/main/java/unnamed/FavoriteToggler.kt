/*
 * Toggles a product's favorite state through the favorites repository. toggleFavorite matches the
 * product by id, first against the favorites list and then against the modifier list. If it is a
 * favorite, it runs a FetchFavoritesContinuation call for the id through ApiCallHelper.safeApiCall
 * and maps the result with RemoveFavoriteCoroutine. Otherwise it posts a FavoriteRequest carrying
 * favoriteType and maps that result with AddToFavoritesAction. Both mapping callbacks receive the
 * product and this toggler.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.request.FavoriteRequest

class FavoriteToggler  constructor(
    val favoritesRepository: ApiRepository2,
    val brandRepository: BrandRepository,
    val analyticsReporter: AnalyticsReporter,
) {
    suspend fun toggleFavorite(
        favoriteModels: List<ProductModel>,
        modifierModels: List<ProductModel>,
        product: ProductModel,
        favoriteType: Int
    ): Result<out Any> {
        val favoriteModel = favoriteModels.firstOrNull { it.id == product.id }
        val modifierModel = modifierModels.firstOrNull { it.id == product.id }

        // A product found in both lists takes the favorite branch. A product found in neither
        // makes no request and returns an error with an empty message.
        return when {
            favoriteModel != null -> ApiCallHelper.safeApiCall(
                    favoritesRepository,
                    FetchFavoritesContinuation(favoritesRepository, product.id)
                ).map(
                    RemoveFavoriteCoroutine(
                        product,
                        this
                    )
                )
            modifierModel != null -> ApiCallHelper.safeApiCall(
                    favoritesRepository,
                    PostFavoriteCall(favoritesRepository, FavoriteRequest(product.id, favoriteType))
                ).map(
                    AddToFavoritesAction(
                        product,
                        this
                    )
                )
            else -> Result.Error(ServerException(""))
        }
    }
}
