/*
 * Draws a decoded picture into a target view's drawable. Without vector compatibility, the picture
 * is turned into a request and rendered as a bitmap through the filter pipeline. With it, the
 * Picture is handed straight to the drawable.
 */
package unnamed

import android.graphics.drawable.PictureDrawable
import android.view.View

class PictureRenderer(
    val targetView: View,
    val renderCallback: BindingContext,
    val config: ImageContent,
    val drawable: BitmapDrawable3,
    divContainer: DivContainer,
) : PictureRendererBase(divContainer) {

    override fun renderPictureDrawable(pictureDrawable: PictureDrawable) {
        if (!config.isVectorCompatible) {
            val request = buildPictureRequest(pictureDrawable, config.imageUrl)
            renderCachedBitmap(request)
        } else {
            val savedPicture = pictureDrawable.picture
            // Puts the drawable in picture mode: sets the picture, drops the bitmap and sets
            // usePicture, then invalidateSelf requests a redraw.
            drawable.picture = savedPicture
            drawable.bitmap = null
            drawable.usePicture = true
            drawable.invalidateSelf()
        }
    }

    override fun renderCachedBitmap(cachedBitmap: DecodedImage) {
        val originalBitmap = cachedBitmap.bitmap
        // Each filter is reduced to its inner value, div for blur and handle for resource sources;
        // a null filter list stays null.
        val imageFilters = config.filters?.map {
            when (it) {
                is BlurEffect -> it.div
                is ResourceImageSource -> it.handle
            }
        }
        processFilters(
            targetView,
            renderCallback,
            originalBitmap,
            imageFilters,
            LambdaDispatcher3(drawable, 11)
        )
    }
}
