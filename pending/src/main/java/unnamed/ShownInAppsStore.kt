/*
 * Reads a stored JSON string and parses it into a set of strings. Both steps run through one
 * runner, with an empty string and an empty HashSet as the defaults.
 */
package unnamed

import android.app.Application

class ShownInAppsStore(
    private val context: Application,
    private val sessionStorageManager: ModuleState,
    private val inAppSerializationManager: DivBackgroundHelper
) {
    fun getShownInApps(): Set<String> {
        val clipboard = ClipboardHelper.instance
        val guard = ContainerAdapter.runner
        val json = guard.runOrDefault("", AppOpenSettings.shownInAppsReader) as String
        return guard.runOrDefault(HashSet<String>(), InAppJsonOperation(this.inAppSerializationManager, json, 0)) as Set<String>
    }

}
