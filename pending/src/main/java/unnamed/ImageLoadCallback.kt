/*
 * Applies loaded image results to a GravityTarget view. A bitmap is stored as the unfiltered
 * source, then filtered, marked as loaded through the view tag, tinted and redrawn. A picture
 * drawable is shown directly unless a tint or filters are configured.
 */
package unnamed

import android.graphics.drawable.PictureDrawable
import android.net.Uri

import com.dorsaza.tanuki.R

class ImageLoadCallback(
    val view: GravityTarget,
    val binder: LoaderRegistry,
    val context: BindingContext,
    val div: ImageRequest,
    val resolver: DivPath,
    val uri: Uri,
    dy: DivView
) : PictureRendererBase(dy) {

    override fun clearImage() {
        view.imageUrl = null
    }

    override fun applyBitmap(cachedBitmap: DecodedImage) {
        view.currentBitmapWithoutFilters = cachedBitmap.bitmap
        LoaderRegistry.applyDiv(view, context, div.filters)
        LoaderRegistry.applyLoadedState(binder, view, div, resolver, cachedBitmap.origin)
        view.setTag(R.id.image_loaded_flag, true)
        LoaderRegistry.setAspectRatio(view, div.tintColor?.evaluate(resolver) as Int?, div.tintMode.evaluate(resolver) as TintMode)
        view.invalidate()
    }

    override fun applyPictureDrawable(pictureDrawable: PictureDrawable) {
        // Tint and filters are applied only on the bitmap path, so a picture is converted whenever
        // either one is set; with no tint and a null or empty filter list, the drawable is kept.
        if (div.tintColor != null || !div.filters.isNullOrEmpty()) {
            applyBitmap(MapsModuleLoader.buildPictureRequest(pictureDrawable, uri))
        } else {
            view.setImageDrawable(pictureDrawable)
            LoaderRegistry.applyLoadedState(binder, view, div, resolver, null)
            view.setTag(R.id.image_loaded_flag, true)
            view.invalidate()
        }
    }

}
