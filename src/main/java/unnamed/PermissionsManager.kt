/*
 * Checks and requests Android runtime permissions for a context. hasPermission compares the
 * ContextCompat result with PERMISSION_GRANTED, requestPermissions launches a request for each
 * missing permission, and onResult adds the launcher's answers to permissionsStore.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

class PermissionsManager(private val context: Context) {
    val permissionsList: List<String> by PermissionsListProperty(emptyList(), this)
    val scope = CoroutineScopes.create(DispatcherHolder.dispatcher + ContextElementHolder.element)
    val permissionsStore = DivBinder.create()

    var permissionLauncher: ActivityResultLauncher<String>? = null

    var jobRef: CoroutineJobRef? = null

    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** Asks for the permissions of [request] that are not granted yet. */
    fun requestPermissions(request: PermissionRequest) {
        val missing = request.permissions.filterNot(::hasPermission)
        // Each missing permission gets its own launch call; if permissionLauncher is still null,
        // nothing is requested.
        missing.forEach { permissionLauncher?.launch(it) }
    }

    /** Keeps the answers that the permission launcher gave. */
    fun onResult(answers: Map<String, Boolean>) {
        permissionsStore.value = permissionsStore.value + answers
    }
}
