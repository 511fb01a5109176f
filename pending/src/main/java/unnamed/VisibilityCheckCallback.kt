/*
 * Serves as a two-argument callback that takes a view and a possibly null visibility callback,
 * with mode choosing between two actions. Mode 0 drops the view's entry from the tracker's weakly
 * keyed state map, dispatches with a null view, and always returns true. Any other mode counts a
 * view as visible only when it is shown and its global visible rect matches its full width and
 * height. In that mode the state is recorded and dispatched, unless the view was already recorded
 * visible and still is.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import java.util.WeakHashMap

class VisibilityCheckCallback(
    private val tracker: HandlerHolder,
    private val trackedTarget: ImageSource2,
    private val mode: Int
) : LambdaBase(2),
    Function2<Any?, Any?, Boolean> {
    override fun invoke(view: Any?, isVisible: Any?): Boolean {
        return when (this.mode) {
            0 -> {
                val view1 = view as View
                val callback2 = isVisible as SealedValueBase?
                (this.tracker.visibilityStates as WeakHashMap<View, Boolean>).remove(view1)
                if (callback2 != null) {
                    HandlerHolder.dispatchVisibility(
                        this.tracker,
                        this.trackedTarget.source,
                        this.trackedTarget.resolver,
                        null,
                        callback2
                    )
                }
                true
            }
            else -> {
                val view2 = view as View
                val callback3 = isVisible as SealedValueBase?
                val rectHolder = this.tracker.rectHolder as RectHolder
                var isCurrentlyVisible = view2.isShown
                if (isCurrentlyVisible) {
                    // The rect is shared through the tracker and overwritten by each call.
                    val visibleRect = rectHolder.rect as Rect
                    isCurrentlyVisible =
                        view2.getGlobalVisibleRect(visibleRect) &&
                        view2.width == visibleRect.width() &&
                        view2.height == visibleRect.height()
                }
                val visibilityStates = this.tracker.visibilityStates as WeakHashMap<View, Boolean>
                val previousVisibility = visibilityStates[view2]
                // Only an unchanged visible state is skipped: a view that is still hidden is
                // recorded and dispatched again each time.
                if (isCurrentlyVisible && previousVisibility == true) {
                    false
                } else {
                    visibilityStates[view2] = isCurrentlyVisible
                    if (callback3 != null) {
                        HandlerHolder.dispatchVisibility(
                            this.tracker,
                            this.trackedTarget.source,
                            this.trackedTarget.resolver,
                            view2,
                            callback3
                        )
                    }
                    true
                }
            }
        }
    }
}
