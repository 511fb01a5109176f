/*
 * Reports keyboard open and close on each global layout pass by comparing the root view's height
 * with the bottom of the visible window frame; openState carries the open flag between passes so
 * OPENED is sent once per opening.
 */
package unnamed

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.KeyboardState
import com.dorsaza.tanuki.ui.main.MainActivity
import timber.log.Timber

/**
 * A ViewTreeObserver.OnGlobalLayoutListener that notifies when keyboard is opened or closed.
 */
class KeyboardStateListener(
    private val rootView: View,
    private val activity: MainActivity,
    private val openState : BooleanFlag,
    private val onStateChanged: (KeyboardState) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.rootView.height
        val keyboardHeight = screenHeight - r.bottom

        val margin_px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            activity.resources.getDimension(R.dimen.content_horizon_margin),
            activity.baseContext.resources.displayMetrics
        ).toInt()
        // Equals the visible bottom minus the margin, e.g. 1200 - 32 = 1168.
        val adjustKeyboadHeight = screenHeight-keyboardHeight-margin_px
        Timber.i("KeyboardState screenHeight: $screenHeight, keyboardHeight: $keyboardHeight")
        // Open means more than 15% of the height is covered: height 2000 and visible bottom 1200
        // give 800 > 300. CLOSED is sent on every pass at or below that.
        if (keyboardHeight > screenHeight * 0.15 && !openState.value) {
            openState.value = true
            onStateChanged(KeyboardState.OPENED(adjustKeyboadHeight))
        } else if (keyboardHeight <= screenHeight * 0.15) {
            openState.value = false
            onStateChanged(KeyboardState.CLOSED(adjustKeyboadHeight))
        }
    }
}
