/*
 * Dialog key listener that consumes every Back key event and calls onBack only on key down, so one
 * press fires it once.
 */
package unnamed

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(
    private val onBack: ActionRunner2,
) : DialogInterface.OnKeyListener {
    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_DOWN) onBack()
            true
        } else {
            false
        }
    }
}
