/*
 * Yields the view, then, for a ViewGroup, everything ViewGroupChildren's iterator produces.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

internal suspend fun ChildCollectorScope.collectViewChildren(view: View) {
    yield(view)

    if (view !is ViewGroup) return

    yieldAll(IteratorSequence(ViewGroupChildren(view)))
}
