/*
 * Batches visibility changes and plays them as one transition. runTransition merges each pending
 * item's transition into a single TransitionSet and starts a delayed transition on the host. It
 * then applies every change's visibility and records the change in the item's appliedChanges.
 * Afterwards the pending items replace the completed list and pending is emptied, so items must be
 * queued before each call.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class TransitionHandler(val divView: DivContainer) {
    var isPending = false

    val pendingItems = ArrayList<TransitionItem>()

    val completedItems = ArrayList<TransitionItem>()

    fun runTransition(hostView: ViewGroup, isStateBound: Boolean) {
        if (isStateBound) {
            // With isStateBound, transitions already running on the host are ended first, so the
            // new set starts from settled views.
            TransitionManager.endTransitions(hostView)
        }
        val transitionSet = TransitionSet()
        for (item in pendingItems) {
            transitionSet.addTransition(item.transition)
        }
        transitionSet.addListener(TransitionEndListener(transitionSet, this))
        // This must come before the visibility changes below, so the transition captures the start
        // state and animates the changes.
        TransitionManager.beginDelayedTransition(hostView, transitionSet)
        for (item in pendingItems) {
            for (change in item.changes) {
                val view: View = item.view
                val visibility = change.visibility
                view.visibility = visibility
                item.appliedChanges.add(change)
            }
        }
        completedItems.clear()
        completedItems.addAll(pendingItems)
        pendingItems.clear()
    }

    companion object {
        // For every item bound to the given view, takes the first of its applied changes.
        @JvmStatic
        fun collectViewItems(currentView: View, target: ArrayList<TransitionItem>): ArrayList<VisibilityChange> {
            val result = ArrayList<VisibilityChange>()
            for (item in target) {
                val change = if (item.view == currentView) item.appliedChanges.firstOrNull() else null
                if (change != null) {
                    result.add(change)
                }
            }
            return result
        }
    }
}
