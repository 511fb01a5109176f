/*
 * Holds optional request defaults, each null when unset, and gives them value semantics. equals
 * compares every field: the contexts, factories and size resolver with equals, and scale and
 * precision by identity. hashCode combines only the non-context fields with the usual 31
 * multiplier, and every hashed field is also compared, so equal objects still get equal hashes.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class RequestDefaults(
    val interceptorCoroutineContext: CoroutineContext?,
    val fetcherCoroutineContext: CoroutineContext?,
    val decoderCoroutineContext: CoroutineContext?,
    val placeholderFactory: LoadSource?,
    val errorFactory: LoadSource?,
    val fallbackFactory: LoadSource?,
    val sizeResolver: SizeResolver?,
    val scale: Scale?,
    val precision: Precision?,
) {

    override fun toString(): String {
        // The printed form is labelled Defined and always shows fileSystem and the three cache
        // policies as null, because this class has no such fields.
        return "Defined(" +
                "fileSystem=" + null +
                ", interceptorCoroutineContext=" + interceptorCoroutineContext +
                ", fetcherCoroutineContext=" + fetcherCoroutineContext +
                ", decoderCoroutineContext=" + decoderCoroutineContext +
                ", memoryCachePolicy=" + null +
                ", diskCachePolicy=" + null +
                ", networkCachePolicy=" + null +
                ", placeholderFactory=" + placeholderFactory +
                ", errorFactory=" + errorFactory +
                ", fallbackFactory=" + fallbackFactory +
                ", sizeResolver=" + sizeResolver +
                ", scale=" + scale +
                ", precision=" + precision +
                ")"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestDefaults) return false

        if (interceptorCoroutineContext != other.interceptorCoroutineContext) return false
        if (fetcherCoroutineContext != other.fetcherCoroutineContext) return false
        if (decoderCoroutineContext != other.decoderCoroutineContext) return false
        if (placeholderFactory != other.placeholderFactory) return false
        if (errorFactory != other.errorFactory) return false
        if (fallbackFactory != other.fallbackFactory) return false
        if (sizeResolver != other.sizeResolver) return false
        if (scale !== other.scale) return false
        return precision === other.precision
    }

    // The coroutine contexts do not take part in the hash.
    override fun hashCode(): Int {
        // Each null field adds 0. For example, with only scale set the result is 31 *
        // scale.hashCode(): the earlier steps all give 0, and the precision step multiplies once
        // more and adds 0.
        var result = placeholderFactory?.hashCode() ?: 0
        result = 31 * result + (errorFactory?.hashCode() ?: 0)
        result = 31 * result + (fallbackFactory?.hashCode() ?: 0)
        result = 31 * result + (sizeResolver?.hashCode() ?: 0)
        result = 31 * result + (scale?.hashCode() ?: 0)
        result = 31 * result + (precision?.hashCode() ?: 0)
        return result
    }
}
