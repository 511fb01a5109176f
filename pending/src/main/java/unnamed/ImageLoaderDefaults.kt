/*
 * Groups the default settings for an image request: file storage, the coroutine contexts for
 * interceptors, fetching and decoding, three cache policies, placeholder, error and fallback
 * factories, sizing, scale, precision and extras. The companion holds one shared DEFAULTS
 * instance, and copy on this data class gives variants that change only some fields.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

data class Defaults(
    val fileSystem: FileStorage,
    val interceptorCoroutineContext: CoroutineContext,
    val fetcherCoroutineContext: CoroutineContext,
    val decoderCoroutineContext: CoroutineContext,
    val memoryCachePolicy: CacheSetting,
    val diskCachePolicy: CacheSetting,
    val networkCachePolicy: CacheSetting,
    val placeholderFactory: (Any?) -> Any?,
    val errorFactory: (Any?) -> Any?,
    val fallbackFactory: (Any?) -> Any?,
    val sizeResolver: SizeSource,
    val scale: ScaleMode,
    val precision: PrecisionMode,
    val extras: ExtraValues,
) {

    companion object {
        /**
         * JvmField exposes DEFAULTS to Java as a static field with no getter. Fetch and decode use
         * the io dispatcher, while EmptyCoroutineContext adds no elements for interceptors. All
         * three cache policies start enabled, and all three result factories share
         * EmptyResultFactory.
         */
        @JvmField
        internal val DEFAULTS = Defaults(
            fileSystem = FileStorage.SYSTEM,
            interceptorCoroutineContext = EmptyCoroutineContext,
            fetcherCoroutineContext = DispatcherProvider.io,
            decoderCoroutineContext = DispatcherProvider.io,
            memoryCachePolicy = CacheSetting.ENABLED,
            diskCachePolicy = CacheSetting.ENABLED,
            networkCachePolicy = CacheSetting.ENABLED,
            placeholderFactory = EmptyResultFactory,
            errorFactory = EmptyResultFactory,
            fallbackFactory = EmptyResultFactory,
            sizeResolver = SizeSource.ORIGINAL,
            scale = ScaleMode.FIT,
            precision = PrecisionMode.EXACT,
            extras = ExtraValues.EMPTY,
        )
    }
}
