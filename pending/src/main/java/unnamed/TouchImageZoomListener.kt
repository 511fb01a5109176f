/*
 * Scale gesture listener for a TouchImageView: each scale step zooms around the gesture focus, and
 * the view stays in ZOOM state from gesture begin to gesture end. If the gesture ends outside the
 * zoom bounds, the view animates back to the nearest limit around its center.
 */
package unnamed

import android.view.ScaleGestureDetector

import com.dorsaza.tanuki.ui.view.touchview.TouchImageView

/**
 * Touch Image View's Scale Listener
 *
 */
class TouchImageZoomListener(private val touchImage: TouchImageView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleFactor = detector.scaleFactor.toDouble()
        val originX = detector.focusX
        val originY = detector.focusY
        // Returning true tells the detector the factor was consumed, so the next factor is
        // measured relative to this event.
        touchImage.scaleAt(scaleFactor, originX, originY, true)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        touchImage.setState(TouchState.ZOOM)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        touchImage.setState(TouchState.NONE)
        val savedScale = touchImage.currentZoom

        // zoomed past the maximum
        var doAnimate = false
        var targetZoom = savedScale
        // For example, with maxZoom 3 and a gesture ending at 3.4, a ZoomRunnable animates to 3; a
        // gesture ending at 2.5 posts nothing.
        if (touchImage.currentZoom > touchImage.maxZoom) {
            targetZoom = touchImage.maxZoom
            doAnimate = true

            // zoomed below the minimum
        } else if (touchImage.currentZoom < touchImage.minZoom) {
            targetZoom = touchImage.minZoom
            doAnimate = true
        }
        if (doAnimate) {
            touchImage.postOnAnimation(
                ZoomRunnable(
                    touchImage, targetZoom,
                    touchImage.viewWidth / 2, touchImage.viewHeight / 2,
                    true
                )
            )
        }
    }
}
