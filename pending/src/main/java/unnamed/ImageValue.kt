/*
 * Holds an image with its extras; two values are equal only when both the image and the extras are
 * equal.
 */
package unnamed

class ImageValue(
    val image: CachedImage,
    rawExtras: Map<String, Any?>,
) {

    val extras: Map<String, Any?> = MapUtils.copyOf(rawExtras)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ImageValue) {
            if (image == other.image && extras == other.extras) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal values get equal hashes.
        return extras.hashCode() + image.hashCode() * 31
    }

    override fun toString(): String {
        return "Value(image=$image, extras=$extras)"
    }
}
