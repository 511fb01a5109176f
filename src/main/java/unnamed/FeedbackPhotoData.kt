/*
 * Feedback item holding a bitmap; the secondary constructor assigns a random UUID.
 */
package unnamed

import android.graphics.Bitmap

import java.util.UUID

data class FeedbackPhotoData(val id: UUID?, val image: Bitmap?) : FeedbackItem {
    constructor(image: Bitmap?) : this(UUID.randomUUID(), image)
}
