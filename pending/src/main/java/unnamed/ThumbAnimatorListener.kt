/*
 * Watches a slider's thumb animation. When the animation ends without being cancelled, it notifies
 * every change listener, but only if the thumb value differs from startThumbValue.
 */
package unnamed

import android.animation.Animator

private class ThumbAnimatorListener(private val slider: SliderView) : Animator.AnimatorListener {
    private var cancelled = false
    /**
     * Compared against the slider's thumb value when the animation ends, to decide whether to
     * notify.
     */
    var startThumbValue = 0f

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        // The slider's animator reference is cleared on every end, whether or not the animation
        // was cancelled.
        slider.thumbAnimator = null
        if (!cancelled) {
            val thumbValue = slider.thumbValue
            if (startThumbValue != thumbValue) {
                for (listener in slider.changeListeners) {
                    listener.onValueChange(thumbValue)
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
