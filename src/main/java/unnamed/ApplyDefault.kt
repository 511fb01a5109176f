/*
 * Data class holding an optional default bitmap, compared and hashed by it.
 */
package unnamed

import android.graphics.Bitmap

data class ApplyDefault (
    private val defaultImage: Bitmap?
)
