/*
 * A single layout-change listener with three behaviors chosen by kind, where target and extra are
 * cast per branch. Kinds 0 and 1 unregister on their first layout, so they act once: kind 0 sets
 * the item animator only if none is set, and kind 1 copies the layout's y into a holder. Kind 2
 * stays registered and refreshes the sized view on every layout while the target is visible.
 */
package unnamed

import android.view.View
import cloud.mindbox.mobile_sdk.inapp.presentation.view.InAppConstraintLayout

class LayoutChangeDispatcher(
    val target: Any,
    val kind: Int,
    val extra: Any,
) : View.OnLayoutChangeListener {

    /**
     * This constructor always builds kind 2, with the observed view as target.
     */
    constructor(extra: ContentSizedView, target: View) : this(target, 2, extra)

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                view.removeOnLayoutChangeListener(this)
                val recycler = target as ManagedRecyclerView
                if (recycler.getItemAnimator() == null) {
                    recycler.setItemAnimator(extra as androidx.recyclerview.widget.i)
                }
            }
            1 -> {
                view.removeOnLayoutChangeListener(this)
                (target as FloatHolder).value = (extra as InAppConstraintLayout).y
            }
            else -> {
                val b = target as View
                // 0 is View.VISIBLE, so invisible or gone views are skipped.
                if (b.getVisibility() == 0) {
                    (extra as ContentSizedView).updateFor(b)
                }
            }
        }
    }
}
