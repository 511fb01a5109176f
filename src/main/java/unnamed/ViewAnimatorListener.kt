/*
 * Resets a view when its animation ends. Mode 0 hides the view with GONE. Any other mode clears
 * its vertical translation and clip bounds.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class ViewAnimatorListener(
    val view: View,
    val mode: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator): Unit =
        when (mode) {
            0 -> {
                view.visibility = View.GONE
            }
            else -> {
                view.setTranslationY(0f)
                view.setClipBounds(null)
            }
        }.let { }
}
