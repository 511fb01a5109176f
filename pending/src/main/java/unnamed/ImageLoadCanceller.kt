/*
 * Cancelling unregisters this callback for this image URL from the loader.
 */
package unnamed

class ImageLoadCanceller(
    private val target: PictureImageLoader,
    private val imageUrl: String,
    private val callback: CommonUtils2
) : Cancellable {
    override fun cancel() {
        this.target.removeCallback(imageUrl, callback)
    }
}
