/*
 * Styles a window by passing its current attributes to LayoutParamsHelper.update.
 */
package unnamed

import android.view.Window

class WindowStyleApplier : WindowStyleBase() {
    override fun applyStyle(window: Window) {
        LayoutParamsHelper.update(window.attributes)
    }
}
