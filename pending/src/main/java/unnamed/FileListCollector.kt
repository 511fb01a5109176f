/*
 * While holding the permissions store lock, waits 300 ms, then flattens every permission group
 * into one array and hands it to the permission launcher, if one is set.
 */
package unnamed

import kotlinx.coroutines.delay

class FileListCollector(private val permissionManager: PermissionsManager) {
    suspend fun collect() {
        val job = permissionManager.permissionsStore
        job.lock()
        try {
            delay(300)
            val permissions = permissionManager.getPermissionsList().flatMap { it.permissions }
            val files = permissions.toTypedArray()
            permissionManager.permissionLauncher?.launch(files)
        } finally {
            job.unlock()
        }
    }
}
