package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResultCallback

/** Hands the permission launcher's answer back to the PermissionsManager that asked. */
class PermissionResultCallback(
    private val manager: PermissionsManager,
    private val kind: Int,
    private val activity: Activity
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        manager.onResult(result as? Map<String, Boolean> ?: emptyMap())
    }
}
