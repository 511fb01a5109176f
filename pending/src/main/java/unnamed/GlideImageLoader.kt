/*
 * loadImage suspends until ImageLoadListener resumes the continuation it is given, while Glide
 * preloads imageUrl without a display target.
 */
package unnamed

import com.bumptech.glide.Glide
import kotlinx.coroutines.suspendCancellableCoroutine

class GlideImageLoader(val imageUrl: String) {

    suspend fun loadImage() {
        suspendCancellableCoroutine { continuation ->
            (Glide.with(ImageLoader2.context) as GlideRequests)
                .load(imageUrl)
                .M(jX.c)
                .O(ImageLoadListener(continuation)) // request listener
                .preload()
        }
    }
}
