/*
 * Holds the settings for drawing one image: transparency, alignment on both axes, source URI,
 * preload flag, scaling, optional filters and vector availability. Being a data class, it gets
 * equality and copying from the compiler, while toString is overridden so the printed name reads
 * Image.
 */
package unnamed

import android.net.Uri

data class ImageContent(

    /**
     * Transparency.
     */
    val alpha: Double,

    /**
     * Horizontal alignment.
     */
    val contentAlignmentHorizontal: HorizontalAlignment,

    /**
     * Vertical alignment.
     */
    val contentAlignmentVertical: VerticalAlignment,

    /**
     * URL.
     */
    val imageUrl: Uri,

    /**
     * Require preload.
     */
    val preloadRequired: Boolean,

    /**
     * Scaling type.
     */
    val scale: ContentScale,

    /**
     * Filters.
     */
    val filters: ArrayList<*>?,

    /**
     * Whether a vector compatible image is available.
     */
    val isVectorCompatible: Boolean

) : ContentBase() {

    override fun toString(): String =
        "Image(alpha=$alpha, contentAlignmentHorizontal=$contentAlignmentHorizontal, " +
            "contentAlignmentVertical=$contentAlignmentVertical, imageUrl=$imageUrl, " +
            "preloadRequired=$preloadRequired, scale=$scale, filters=$filters, " +
            "isVectorCompatible=$isVectorCompatible)"
}
