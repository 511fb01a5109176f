/*
 * Value type whose equality compares the loader and delegate with == but compares requests through
 * modelEqualityDelegate instead of ImageRequest's own equals.
 */
package unnamed

/**
 * Compares requests through [modelEqualityDelegate].
 */
data class ImageInput(
    val imageLoader: ImageLoader3,
    val request: ImageRequest,
    val modelEqualityDelegate: ModelEqualityDelegate,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ImageInput) {
            if (imageLoader == other.imageLoader) {
                if (modelEqualityDelegate == other.modelEqualityDelegate &&
                    modelEqualityDelegate.areEqual(request, other.request)
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Hashes the request through the same delegate that equals uses, so inputs that equals accepts
     * hash alike as long as the delegate keeps areEqual and hashCodeOf consistent.
     */
    override fun hashCode(): Int {
        var result = imageLoader.hashCode() * 31
        result = (modelEqualityDelegate.hashCode() + result) * 31
        return modelEqualityDelegate.hashCodeOf(request) + result
    }

    override fun toString(): String {
        return "Input(imageLoader=$imageLoader, request=$request, modelEqualityDelegate=$modelEqualityDelegate)"
    }
}
