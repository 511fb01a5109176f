/*
 * Gathers an image loader's context, defaults, lazily created optional caches, listener factory,
 * registry and optional logger into one value.
 */
package unnamed

import android.content.Context

data class Options(
    val application: Context,
    val defaults: ImageLoaderDefaults,
    val memoryCacheLazy: Lazy<MemoryCache?>,
    val diskCacheLazy: Lazy<DiskCache?>,
    val eventListenerFactory: EventListenerFactory = EventListenerFactory.DEFAULT,
    val componentRegistry: ComponentRegistry,
    val logger: Logger? = null,
)
