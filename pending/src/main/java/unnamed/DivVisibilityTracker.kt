/*
 * Holds data and a visibility flag for a view, and on creation adds its own observer to that
 * view's shared observer list.
 */
package unnamed

import java.lang.ref.WeakReference

class DivVisibilityTracker(div2View: DivContainer) {

    companion object {
        @JvmStatic
        var instanceRef: WeakReference<Any>? = null
    }

    var data: Any? = null

    var isVisible: Boolean = false

    val observer = DivVisibilityObserver(this)

    init {
        // Registers the observer with the view under its lock.
        synchronized(div2View.observersLock) {
            div2View.observers.add(observer)
        }
    }

}
