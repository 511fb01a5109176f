/*
 * Content item describing a promo: a description plus an optional tint, details button and
 * progress. Equality and hash both cover all four fields.
 */
package unnamed

data class PromoItem2(
  val description: String,
  val descriptionTint: ColorLong?,
  val detailsButton: PromoDetailsButton?,
  val progress: PromoProgress?,
) : ContentItem {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromoItem2) return false

    if (description != other.description) return false
    if (descriptionTint != other.descriptionTint) return false
    if (detailsButton != other.detailsButton) return false
    if (progress != other.progress) return false

    return true
  }

  override fun hashCode(): Int {
    var result = description.hashCode()
    // Each null field adds 0, and the repeated multiplication by 31 weights fields by position,
    // giving ((d*31+t)*31+b)*31+p.
    result = 31 * result + (descriptionTint?.hashCode() ?: 0)
    result = 31 * result + (detailsButton?.hashCode() ?: 0)
    result = 31 * result + (progress?.hashCode() ?: 0)
    return result
  }

  /**
   * The string names the class Promo rather than PromoItem2, so logs show Promo(...).
   */
  override fun toString(): String =
    "Promo(description=$description, descriptionTint=$descriptionTint, detailsButton=$detailsButton, progress=$progress)"
}
