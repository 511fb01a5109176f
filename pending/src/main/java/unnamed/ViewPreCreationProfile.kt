/*
 * Groups one ViewPool per view kind under an optional id, each built with its own default number,
 * such as 20 for text and image, 3 for GIF images and 2 for most input-like kinds. As a data
 * class, two profiles are equal only when the id and every pool match.
 */
package unnamed

@qP1
data class ViewPreCreationProfile(
  val id: String? = null,
  val text: ViewPool = ViewPool(20),
  val image: ViewPool = ViewPool(20),
  val gifImage: ViewPool = ViewPool(3),

  val overlapContainer: ViewPool = ViewPool(8),
  val linearContainer: ViewPool = ViewPool(12),
  val wrapContainer: ViewPool = ViewPool(4),
  val grid: ViewPool = ViewPool(4),
  val gallery: ViewPool = ViewPool(6),
  val pager: ViewPool = ViewPool(2),
  val tab: ViewPool = ViewPool(2),
  val state: ViewPool = ViewPool(4),
  val custom: ViewPool = ViewPool(2),

  val indicator: ViewPool = ViewPool(2),
  val slider: ViewPool = ViewPool(2),
  val input: ViewPool = ViewPool(2),
  val select: ViewPool = ViewPool(2),
  val video: ViewPool = ViewPool(2),
) {

  companion object
}
