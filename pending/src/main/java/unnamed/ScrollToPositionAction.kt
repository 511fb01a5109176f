/*
 * Smoothly scrolls the menu list to a position once; when smooth is false or isReady is already
 * true, invoke does nothing.
 */
package unnamed

import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment

class ScrollToPositionAction(private val position: Int, private val fragment: MenuFragment, private val smooth: Boolean) : () -> Unit {

    override fun invoke() {
        if (smooth && !fragment.isReady) {
            fragment.smoothScroller.targetPosition = position
            fragment.binding.menuRecyclerView.layoutManager?.startSmoothScroll(fragment.smoothScroller)
            // This is set even when the layout manager is null and no scroll began, so later calls
            // stay no-ops.
            fragment.isReady = true
        }
    }

}
