/*
 * Immutable promo data with an optional banner id, image, description tint and progress.
 */
package unnamed

data class Promo(
    val bannerId: Int?,
    val imageUrl: String?,
    val title: String,
    val description: String,
    val descriptionTint: ColorLong?,
    val progress: PromoProgress?
)
