package unnamed

import android.view.View

/**
 * Forwards long clicks to the shared long-click handler.
 */
class OnLongClickAdapter : View.OnLongClickListener {
    /**
     * The handler's result decides whether the long click is consumed.
     */
    override fun onLongClick(v: View): Boolean = LongClickHandler.instance(v)
}
