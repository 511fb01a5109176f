/*
 * Lazily creates one shared image loader and publishes it through a lock-free atomic slot. The
 * slot may hold null, a factory or a finished loader. Callers racing on first use each try a
 * compare-and-set, and a caller that loses re-reads the slot and adopts the winner's loader.
 */
package unnamed

import android.content.Context

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the shared [ImageLoader3], creating it on first request.
 */
public object ImageLoaderHolder {

    /**
     * Typed as Any so it can hold either a factory or the loader it produces.
     */
    private val imageLoaderRef = AtomicReference<Any?>(null)

    public fun getImageLoader(context: Context): ImageLoader3 {
        var imageLoader: ImageLoader3? = imageLoaderRef.get() as? ImageLoader3

        if (imageLoader == null) {
            var newInstance: ImageLoader3? = null
            while (true) {
                val current = imageLoaderRef.get()
                imageLoader = current as? ImageLoader3

                if (imageLoader == null) {
                    // Built at most once per call, so a retry after a lost race reuses it instead
                    // of creating another.
                    if (newInstance == null) {
                        val factory = current as? ImageLoaderFactory

                        newInstance = if (factory != null) {
                            factory.create(context)
                        } else {
                            context.applicationContext
                            DefaultImageLoader.initializer.create(context)
                        }
                    }
                    imageLoader = newInstance
                }

                // Publish the result; retry while the slot still holds the value read above.
                do {
                    if (imageLoaderRef.compareAndSet(current, imageLoader)) {
                        return imageLoader as ImageLoader3
                    }
                } while (imageLoaderRef.get() === current)
            }
        }

        return imageLoader
    }
}
