/*
 * Immutable value for one recommended item: id, nullable title and price, an amount and two
 * thumbnail URLs.
 */
package unnamed

import com.dorsaza.tanuki.core.model.PriceModel

data class RecommendationModel(
    val id: Int,
    val title: String?,
    val price: PriceModel?,
    val amount: Int,
    val thumbnailUrl: String?,
    val secondThumbnailUrl: String?
)
