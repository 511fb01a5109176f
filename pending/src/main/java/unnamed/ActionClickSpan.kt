/*
 * Text span that passes its actions to the action binder on click.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ActionClickSpan(
    private val viewHolder: TextRangeBinder,
    private val actions: List<Any?>
) : ClickableSpan() {

    override fun onClick(view: View) {
        viewHolder.divView.div2Component.actionBinder.handleClickActions(viewHolder.actionContext, view, actions)
    }

    /**
     * No-op, so the span adds no link colour or underline.
     */
    override fun updateDrawState(ds: TextPaint) = Unit
}
