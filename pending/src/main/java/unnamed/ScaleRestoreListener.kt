/*
 * Restores a view after a scale animation. On start it makes the view visible and applies the
 * owner's pivot. On end it writes back the given scale values, undoes any pivot change and
 * detaches this listener, so it runs once per attachment.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.view.View

/** Shows the view when the scale animation starts and restores its scale and pivot when it ends. */
class ScaleRestoreListener(
    @JvmField val owner: ScaleTransition,
    @JvmField val view: View,
    @JvmField val scaleX: Float,
    @JvmField val scaleY: Float
) : AnimatorListenerAdapter() {

    @JvmField
    var pivotChanged = false

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
        // Pivot fractions scale the view size: pivotX 0.25 on a 200 px wide view gives 50. The
        // default centre is skipped and pivotChanged stays false.
        if (owner.pivotX != 0.5f || owner.pivotY != 0.5f) {
            pivotChanged = true
            view.pivotX = view.width * owner.pivotX
            view.pivotY = view.height * owner.pivotY
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        view.scaleX = scaleX
        view.scaleY = scaleY
        if (pivotChanged) {
            // resetPivot needs API 28; older versions get the centre set by hand.
            if (Build.VERSION.SDK_INT >= 28) {
                view.resetPivot()
            } else {
                view.pivotX = view.width * 0.5f
                view.pivotY = view.height * 0.5f
            }
        }
        animation.removeListener(this)
    }

}
