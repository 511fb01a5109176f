/*
 * Checks whether the images for the first layer of an in-app message are available, and stores the
 * result in a shared three-state reference. The result of the check is stored as true or false,
 * and a content fetching error also stores false. Cancellation stores null after first dropping
 * that message's pending Glide request.
 */
package unnamed

import android.app.Application
import cloud.mindbox.mobile_sdk.inapp.domain.models.InAppContentFetchingError
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class InAppContentFetchCoroutine(
    private val state: MutableRef<Boolean?>,
    private val repository: InAppRepository,
    private val request: InAppMessage
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val imageLoader = repository.imageLoader
        try {
            imageLoader.checkImagesAvailable(
                request.id,
                request.form.layers.first() as InAppLayer
            ).also { isAvailable ->
                state.element = isAvailable
            }
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> {
                    // Drops the pending image request of this in-app
                    val loader = imageLoader.inAppImageLoader
                    val requestManager = Glide.with(loader.application as Application)
                    @Suppress("UNCHECKED_CAST")
                    val targets = loader.targets as HashMap<String, Target<*>>
                    requestManager.clear(targets[request.id])
                    // Removing the entry after clearing it means the loader's target map no longer
                    // holds the cancelled request.
                    targets.remove(request.id)
                    // Null means the check neither passed nor failed, which is different from the
                    // false stored for a fetching error.
                    state.element = null
                }
                is InAppContentFetchingError -> {
                    state.element = false
                }
            }
        }
    }
}
