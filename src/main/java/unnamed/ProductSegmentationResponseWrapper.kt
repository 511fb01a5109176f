/*
 * Wraps the list of product segmentation responses in one container object.
 */
package unnamed

data class ProductSegmentationResponseWrapper(
	val productSegmentations: List<ProductSegmentationResponse>,
)
