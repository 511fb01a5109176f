/*
 * Logs the result code of an activity that MainActivity started, and does nothing else.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import timber.log.Timber

/** Receives the result of an activity MainActivity started. */
class ActivityResultHandler(private val activity: Activity) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // Anything that is not an ActivityResult, null included, logs as null.
        Timber.d("activity result: ${(result as? ActivityResult)?.resultCode}")
    }
}
