/*
 * Passes each layout change to binder.applyLayoutBounds once per axis, with the new and old edges,
 * the display metrics from the view's resources and that axis's variable name, which may be null.
 */
package unnamed

import android.view.View

internal class LayoutChangeListener3(
    private val view: View,
    private val binder: Node,
    private val divView: DivContainer,
    private val horizontalVariable: String?,
    private val variablesHolder: SubscriptionResolver,
    private val verticalVariable: String?
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val metrics = view.resources.displayMetrics
        binder.applyLayoutBounds(divView, metrics, horizontalVariable, variablesHolder, left, right, oldLeft, oldRight)
        // Same call for the vertical axis, with top and bottom in place of left and right.
        binder.applyLayoutBounds(divView, metrics, verticalVariable, variablesHolder, top, bottom, oldTop, oldBottom)
    }
}
