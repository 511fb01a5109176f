package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** Watches the root view's visible height and reports keyboard shows and hides to [callback]. */
class KeyboardLayoutListener(
    private val rootView: View,
    private val activity: Activity,
    private val keyboardState: KeyboardState,
    private val callback: (Any?) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val height = rootView.height
        // A keyboard takes more than a sixth of the screen.
        val shown = if (height > 0 && height - visible.bottom > height / 6) 1 else 0
        if (shown != keyboardState.state) {
            keyboardState.state = shown
            callback(shown == 1)
        }
    }
}
