/*
 * Pairs a bitmap with an extras map and compares instances field by field on both.
 */
package unnamed

import android.graphics.Bitmap

class BitmapWithExtras(val bitmap: Bitmap,
                       val extras: Map<String, Any>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapWithExtras) return false

        return bitmap == other.bitmap && extras == other.extras
    }

    /**
     * Combines the same two fields that equals compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int = 31 * bitmap.hashCode() + extras.hashCode()

    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
