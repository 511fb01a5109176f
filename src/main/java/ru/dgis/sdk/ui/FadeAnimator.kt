/*
 * Fades a view in or out over durationMs; a hidden view ends INVISIBLE.
 */
package ru.dgis.sdk.ui

import android.view.View

/** Shows and hides a view with a short fade. */
class FadeAnimator(private val view: View, private val durationMs: Long = 200L) {
    fun setVisible(visible: Boolean) {
        if (if (visible) view.visibility == View.VISIBLE && view.alpha == 1f else view.visibility != View.VISIBLE) return
        // A cancelled fade-out does not run its end action, so a later fade-in is not hidden.
        view.animate().cancel()
        if (visible) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(durationMs).start()
        } else {
            view.animate().alpha(0f).setDuration(durationMs).withEndAction { view.visibility = View.INVISIBLE }.start()
        }
    }
}
