/*
 * Chooses a snap target and the offset needed to center a view. h picks a position from
 * GalleryLayoutHelper values and the fling direction, and b measures how far the target view's
 * center sits from the layout's reference center along the scrolling axis. The
 * OrientationHelperImpl for each axis is cached and rebuilt whenever a different layout manager is
 * passed.
 */
package unnamed

import android.view.View

class CenterSnapHelper(kind: Int) : oW0(kind) {
    var verticalHelper: OrientationHelperImpl? = null
    var horizontalHelper: OrientationHelperImpl? = null

    override fun h(manager: androidx.recyclerview.widget.j, velocityX: Int, velocityY: Int): Int {
        val galleyManager = manager as GalleryLayoutHelper
        val index = galleyManager.getChildGap()
        // Any value other than -1 from getChildGap is returned directly, skipping the velocity
        // logic.
        if (index != -1) {
            return index
        }
        val position = galleyManager.getItemSpacing()
        val maxIndex = galleyManager.getScrollOffset()
        // With no second candidate the position is used as is and -1 becomes 0, e.g. both -1 gives
        // 0, both 3 gives 3.
        if (position == maxIndex) {
            return if (position == -1) 0 else position
        }
        val velocity = if (galleyManager.getOrientation() == 0) velocityX else velocityY
        val rtl = manager.getLayoutDirection() == 1
        // A forward fling keeps the position and a backward one steps back one, e.g. position 4
        // with velocity -200 in left-to-right gives 3, while in right-to-left it gives 4.
        return if ((velocity >= 0 && !rtl) || (rtl && velocity < 0)) {
            position
        } else {
            position - 1
        }
    }

    override fun b(layoutManager: androidx.recyclerview.widget.j, targetView: View): IntArray {
        val distances = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            var helper: OrientationHelperImpl? = null
            // The cached helper is reused only if it was built for this same layout manager.
            horizontalHelper?.let {
                if (it.layoutManager == layoutManager) {
                    helper = it
                }
            }
            if (helper == null) {
                helper = OrientationHelperImpl(layoutManager, 0)
                horizontalHelper = helper
            }
            distances[0] = distanceToCenter(layoutManager, targetView, helper!!)
        } else if (layoutManager.canScrollVertically()) {
            var helper: OrientationHelperImpl? = null
            verticalHelper?.let {
                if (it.layoutManager == layoutManager) {
                    helper = it
                }
            }
            if (helper == null) {
                helper = OrientationHelperImpl(layoutManager, 1)
                verticalHelper = helper
            }
            distances[1] = distanceToCenter(layoutManager, targetView, helper!!)
        }
        return distances
    }

    companion object {
        private fun distanceToCenter(layoutManager: androidx.recyclerview.widget.j, view: View, helper: Xk1): Int {
            val value = if (layoutManager.canScrollHorizontally()) {
                view.x + (view.width / 2)
            } else {
                view.y + (view.height / 2)
            }
            val center = value.toInt()
            // E.g. a view at x 100 with width 60 has center 130; with clip-to-padding, k 20 and l
            // 200 give 120, so the distance is 10.
            val childCenter = if (layoutManager.getClipToPadding()) {
                helper.k() + helper.l() / 2
            } else {
                helper.f() / 2
            }
            return center - childCenter
        }
    }
}
