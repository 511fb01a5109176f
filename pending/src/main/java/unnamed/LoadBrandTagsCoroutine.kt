/*
 * Fetches product and promo tags for the current brand and publishes them to the view model's two
 * state holders, or reports an error. With no current brand or a null id it returns before any
 * request. On success each response tag is mapped into a core model, copying image type and path
 * only when an image is present; on error the message goes to showError along with a
 * BasketMenuAction.
 */
package unnamed

import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.ProductTagModel
import com.dorsaza.tanuki.core.model.PromoTagModel
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.ProductTagsResponseNew

internal suspend fun BasketMenuViewModel.loadBrandTags() {
    val brandId = getCurrentBrand()?.id ?: return
    val requester = productTagRepository
    // The brand id is the request's single argument, under the key brandId.
    val arguments = hashMapOf("brandId" to brandId)
    when (val tagsResult = ApiCallHelper.safeApiCall(
        requester,
        ProductTagsRequest(requester, arguments, null),
    )) {
        is Result.Success -> {
            productTagsListState.update((tagsResult.data as ProductTagsResponseNew).productTags.map { productTag ->
                ProductTagModel(
                    id = productTag.id,
                    title = productTag.title,
                    alias = productTag.alias,
                    showOnProduct = productTag.showOnProduct,
                    image = productTag.image?.let { fileModel -> FileModel(fileModel.type, fileModel.path) },
                )
            })
            // Promo tags are published in a second update after product tags, and also carry
            // promoDishCount.
            promoTagsState.update((tagsResult.data as ProductTagsResponseNew).promoTags.map { promoTag ->
                PromoTagModel(
                    id = promoTag.id,
                    title = promoTag.title,
                    alias = promoTag.alias,
                    showOnProduct = promoTag.showOnProduct,
                    image = promoTag.image?.let { fileModel -> FileModel(fileModel.type, fileModel.path) },
                    promoDishCount = promoTag.promoDishCount,
                )
            })
        }
        is Result.Error -> showError(tagsResult.error.exceptionMessage, BasketMenuAction(this, 2))
    }
}
