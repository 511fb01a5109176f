/*
 * Loads images by URL. It answers from the picture cache when that holds the URL, and otherwise
 * launches a coroutine that fetches the image through a shared OkHttp client. load returns a
 * handle for the network call, or a no-op handle on a cache hit; loadDeferred only wraps the
 * loader, URL and callback without starting any work.
 */
package unnamed

import android.graphics.drawable.PictureDrawable
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Picture-specific image loader.
 * - Serves [PictureDrawable]s already held in the picture cache before loading over the network.
 */
class PictureImageLoader : ImageLoader {
    @JvmField
    val client = OkHttpClient.Builder().build()
    @JvmField
    val scope = CoroutineScopeFactory.create()

    @JvmField
    val memoryCache = AccessibilityStateCache(4)
    @JvmField
    val pictureCache = ServiceDelegate(4)

    override fun load(imageUrl: String, callback: ViewFinder): Cancellable {
        val request = Request.Builder().url(imageUrl).build()
        val call = client.newCall(request)

        val cached = pictureCache.get(imageUrl)
        if (cached != null) {
            // On a hit, the callback runs on the caller's thread before load returns.
            callback.onDrawableReady(cached)
            return NoOpCancellable()
        }

        CoroutineLauncher.launch(
            scope = scope,
            block = FetchPictureCoroutine(callback, this, imageUrl, call)
        )

        return CallCancellable(call)
    }

    override fun loadDeferred(imageUrl: String, callback: ViewFinder): Cancellable {
        return ImageLoadCanceller(
            loader = this,
            url = imageUrl,
            callback = callback
        )
    }
}
