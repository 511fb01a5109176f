/*
 * Carries two external ids, one for a segmentation and one for a segment.
 */
package unnamed

data class ProductSegmentationResponse(
    val segmentationExternalId: String,
    val segmentExternalId: String
)
