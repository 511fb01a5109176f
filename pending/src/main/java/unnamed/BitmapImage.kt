/*
 * Wraps a Bitmap as a drawable that reports its width, height and byte size and draws it at the
 * canvas origin without scaling or a paint. The shareable flag is stored as given and returned
 * unchanged.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build

data class BitmapImage(
    val bitmap: Bitmap,
    val shareable: Boolean
) : BitmapDrawable2 {

    override fun isShareable(): Boolean {
        return shareable
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)
    }

    override fun getHeight(): Int {
        return bitmap.height
    }

    override fun getSize(): Long {
        val b = bitmap
        if (b.isRecycled) {
            throw IllegalStateException(
                "Cannot obtain size for recycled bitmap: $b [${b.width} x ${b.height}] + ${b.config}"
            )
        }
        try {
            // The real allocation size is preferred; if reading it throws, the size is estimated
            // from width, height and pixel format below instead.
            return b.allocationByteCount.toLong()
        } catch (e: Exception) {
        }

        // Fallback: estimate from dimensions and bytes per pixel of the config
        val i = b.width * b.height

        // Bytes per pixel: ALPHA_8 is 1, RGB_565 and ARGB_4444 are 2, RGBA_F16 is 8 on API 26 and
        // later, and anything else or a null config is 4. For example, a 100 x 50 RGB_565 bitmap
        // gives 5000 x 2 = 10000.
        val bytesPerPixel = b.config
            ?.let {
                if (it == Bitmap.Config.ALPHA_8) 1
                else if (it == Bitmap.Config.RGB_565 || it == Bitmap.Config.ARGB_4444) 2
                else if (Build.VERSION.SDK_INT >= 26 && it == Bitmap.Config.RGBA_F16) 8
                else 4
            }
            ?: 4

        return (i * bytesPerPixel).toLong()
    }

    override fun getWidth(): Int {
        return bitmap.width
    }
}
