/*
 * Acts once, on the view's next layout pass. If the container still holds the same data it had
 * when this listener was made, it tracks all the items and binds only those whose isEnabled
 * expression evaluates to true.
 */
package unnamed

import android.view.View
import java.util.WeakHashMap

class LayoutChangeListener2(
    val divView: DivContainer,
    val previousDivData: StateModel,
    val binder: HandlerHolder,
    val view: View,
    val expressionResolver: ClickEvent,
    val div: SealedValueBase,
    val items: List<ActionItem>,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // The listener is removed first so the body runs only once, even if the body later throws.
        v.removeOnLayoutChangeListener(this)
        if (divView.divData === previousDivData) {
            (binder.itemTracker as ItemTracker).trackItems(divView, div, expressionResolver, view, items)
            val itemsVisibleNow = items.filter { item ->
                item.isEnabled().evaluate(expressionResolver) as Boolean
            }
            binder.bindEnabledItems(divView, div, expressionResolver, view, itemsVisibleNow)
        }
        (binder.layoutListeners as WeakHashMap<Any?, Any?>).remove(view)
    }
}
