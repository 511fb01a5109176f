/*
 * Holds default settings for an image request: the coroutine dispatcher for each stage, scaling
 * and precision, bitmap format limits, the placeholder, error and fallback drawables, and cache
 * policies for memory, disk and network. Several defaults are copied from the field declared just
 * before them, so changing one default also changes the ones that follow it. Equality and hashing
 * cover all fifteen fields. Two instances therefore match as map keys only when every setting
 * matches.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class ImageRequestOptions {

    @JvmField
    val interceptorDispatcher: CoroutineDispatcher = DispatcherHolder.main.immediate

    @JvmField
    val fetcherDispatcher: CoroutineDispatcher = IoDispatcher.instance

    /**
     * The defaults chain: the decoder reuses the fetcher's dispatcher, and the transformation
     * dispatcher reuses the decoder's. All three end up on IoDispatcher.instance.
     */
    @JvmField
    val decoderDispatcher: CoroutineDispatcher = fetcherDispatcher

    @JvmField
    val transformationDispatcher: CoroutineDispatcher = decoderDispatcher

    @JvmField
    val scale: Scale = Scale.FILL

    @JvmField
    val precision: Precision = Precision.AUTOMATIC

    @JvmField
    val bitmapConfig: Bitmap.Config = ImageUtils.BITMAP_CONFIG

    @JvmField
    val allowHardware: Boolean = true

    @JvmField
    val allowRgb565: Boolean = false

    @JvmField
    val placeholder: Drawable? = null

    @JvmField
    val error: Drawable? = null

    @JvmField
    val fallback: Drawable? = null

    @JvmField
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED

    /**
     * The disk policy copies memoryCachePolicy and the network policy copies the disk policy, so
     * all three start as ENABLED.
     */
    @JvmField
    val diskCachePolicy: CachePolicy = memoryCachePolicy

    @JvmField
    val networkCachePolicy: CachePolicy = diskCachePolicy

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageRequestOptions) return false
        return interceptorDispatcher == other.interceptorDispatcher &&
                fetcherDispatcher == other.fetcherDispatcher &&
                decoderDispatcher == other.decoderDispatcher &&
                transformationDispatcher == other.transformationDispatcher &&
                scale == other.scale &&
                precision == other.precision &&
                bitmapConfig == other.bitmapConfig &&
                allowHardware == other.allowHardware &&
                allowRgb565 == other.allowRgb565 &&
                placeholder == other.placeholder &&
                error == other.error &&
                fallback == other.fallback &&
                memoryCachePolicy == other.memoryCachePolicy &&
                diskCachePolicy == other.diskCachePolicy &&
                networkCachePolicy == other.networkCachePolicy
    }

    override fun hashCode(): Int {
        // This folds with a multiplier of 31 in the same field order as equals. A field added to
        // one method must also be added to the other, or equal objects could hash differently.
        var result = interceptorDispatcher.hashCode()
        result = 31 * result + fetcherDispatcher.hashCode()
        result = 31 * result + decoderDispatcher.hashCode()
        result = 31 * result + transformationDispatcher.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        // A missing drawable hashes as 0, which matches equals treating two nulls as equal.
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (fallback?.hashCode() ?: 0)
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
