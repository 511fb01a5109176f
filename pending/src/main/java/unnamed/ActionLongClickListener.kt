/*
 * Runs the bound actions for the target on a long press, tagged long_click, and returns true to
 * consume the event.
 */
package unnamed

import android.view.View

class ActionLongClickListener(
    @JvmField val context: ActionContext,
    @JvmField val handler: ActionBinder,
    @JvmField val target: View,
    @JvmField val actions: List<*>
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        handler.runActions(context, target, actions, "long_click")
        return true
    }
}
