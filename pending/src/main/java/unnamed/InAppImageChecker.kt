/*
 * Checks whether every image item of an in-app message source can be loaded, asking the loader
 * once per item and answering false if any check says false.
 */
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class InAppImageChecker(val inAppImageLoader: InAppImageLoader) {

    suspend fun checkImagesAvailable(messageId: String, imageSource: ImageSource): Boolean {
        val deferreds = mutableListOf<Deferred<Boolean>>()
        // Sources other than lists and collections give null, and the method returns true without
        // checking anything.
        when (imageSource) {
            is ImageSourceList -> imageSource.items
            is ImageSourceCollection -> imageSource.items
            else -> null
        }?.forEach { imageItem ->
            if (imageItem !is ImageItem) return@forEach
            // withContext returns only after its async child finishes, so the checks run one after
            // another.
            withContext(Dispatchers.IO) {
                deferreds.add(
                    async {
                        // The resource is passed only when it is an ImageLandscape whose
                        // landscapeUrl is null; otherwise null is passed.
                        inAppImageLoader.checkImageAvailable(
                            messageId, imageItem.key, when (val resource = imageItem.imageResource) {
                                is ImageLandscape -> if (resource.landscapeUrl == null) imageItem.imageResource else null
                                else -> null
                            }
                        )
                    }
                )
            }
        } ?: return true
        // An empty or image-free list leaves no checks and yields true.
        return !deferreds.map { it.await() }.contains(false)
    }
}
