/*
 * Serves a scroll capture request: converts the Android Rect to an IntRect, captures that area,
 * and reports the resulting area back as a Rect.
 */
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import java.util.function.Consumer

internal suspend fun ScrollCaptureDelegate.captureArea(
    session: ScrollCaptureSession,
    rect: Rect,
    callback: Consumer<Rect>,
) {
    val result = captureImage(
        session,
        IntRect(
            rect.left,
            rect.top,
            rect.right,
            rect.bottom,
        ),
    )

    callback.accept(result.toAndroidRect())
}
