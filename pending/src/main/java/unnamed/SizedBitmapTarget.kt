/*
 * Sends renderer results to a BitmapTarget at a fixed width and height. Cached bitmaps pass
 * straight through, drawables are first rendered to a bitmap, and reset sets no bitmap with size
 * 0×0.
 */
package unnamed

import android.graphics.drawable.PictureDrawable

class SizedBitmapTarget(
    val bitmapTarget: BitmapTarget,
    val width: Int,
    val height: Int,
    divView: DY,
) : PictureRendererBase(divView) {

    override fun onBitmapCached(cachedBitmap: DecodedImage) =
        bitmapTarget.setBitmap(cachedBitmap.bitmap, width, height)

    override fun onDrawableReady(drawable: PictureDrawable) =
        bitmapTarget.setBitmap(DrawableBitmaps.renderToBitmap(drawable), width, height)

    override fun reset() = bitmapTarget.setBitmap(null, 0, 0)
}
