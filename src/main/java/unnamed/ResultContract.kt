package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity result contracts MainActivity registers: 1 asks for permissions (a String or a
 * list of them), 2 starts an activity (an Intent) for its result.
 */
class ResultContract<I : Any>(private val kind: Int) : ActivityResultContract<I, Any?>() {
    private val permissions = ActivityResultContracts.RequestMultiplePermissions()
    private val activity = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: I): Intent = when (kind) {
        1 -> permissions.createIntent(context, toArray(input))
        else -> activity.createIntent(context, input as Intent)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        1 -> permissions.parseResult(resultCode, intent)
        else -> activity.parseResult(resultCode, intent)
    }

    private fun toArray(input: Any): Array<String> = when (input) {
        is String -> arrayOf(input)
        is Collection<*> -> input.map { it.toString() }.toTypedArray()
        else -> input as Array<String>
    }
}
