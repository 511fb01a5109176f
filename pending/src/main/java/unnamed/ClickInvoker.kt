/*
 * Routes a click to the owner's close action for tag 0, otherwise to its copy action.
 */
package unnamed

import android.view.View

class ClickInvoker(val owner: ClosableCopyBar, val tag: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (tag) {
            0 -> {
                owner.onCloseAction.invoke()
            }
            else -> {
                owner.onCopyAction.invoke()
            }
        }
    }
}
