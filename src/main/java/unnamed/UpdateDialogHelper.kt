/*
 * Builds an update alert dialog in init and forwards its button, dismiss and back-key events to
 * callbacks the owner sets. A required update cannot be cancelled. init must run before show,
 * setMessage or makeRequired; until then the dialog is null and those calls do nothing.
 */
package unnamed

import android.content.Context
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog

/** The dialog that offers (or, when required, demands) an app update. */
class UpdateDialogHelper(private val kind: Int, private var required: Boolean) {
    private var dialog: AlertDialog? = null
    /**
     * The builder's lambdas read these fields when an event fires, so a listener set after init
     * still takes effect.
     */
    private var onAccept: () -> Unit = {}
    private var onDismiss: () -> Unit = {}
    private var onKey: () -> Unit = {}

    fun init(context: Context) {
        dialog = AlertDialog.Builder(context)
            .setTitle("Доступно обновление")
            .setPositiveButton("Обновить") { _, _ -> onAccept() }
            .setOnDismissListener { onDismiss() }
            .setOnKeyListener { _, keyCode, _ -> if (keyCode == KeyEvent.KEYCODE_BACK) onKey(); false }
            .setCancelable(!required)
            .create()
    }

    fun setOnAcceptListener(listener: () -> Unit) { onAccept = listener }

    fun setOnDismissListener(listener: () -> Unit) { onDismiss = listener }

    fun setOnKeyListener(listener: () -> Unit) { onKey = listener }

    fun show() = dialog?.show()

    fun setMessage(message: String) = dialog?.setMessage(message)

    fun makeRequired() {
        required = true
        dialog?.setCancelable(false)
    }
}
