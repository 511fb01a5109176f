/*
 * A load target whose load callbacks ignore their drawables; onResourceReady casts the resource to
 * Bitmap when targetType is 0 and to ResourceDrawable for any other value.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class DrawableTarget constructor(availableIdLength: Int, val targetType: Int) :
    CP(availableIdLength) {

    private fun onLoadStarted(drawable: Drawable?) {
    }

    private fun onLoadFailed(drawable: Drawable?) {
    }

    override fun onLoadCleared(drawable: Drawable?) {
    }

    override fun onResourceReady(resource: Any) {
        if (targetType == 0) {
            resource as Bitmap
        } else {
            resource as ResourceDrawable
        }
    }
}
