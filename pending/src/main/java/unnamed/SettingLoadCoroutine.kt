/*
 * Looks up a settings key and fetches its string value through the shared client.
 */
package unnamed

import android.content.Context

internal suspend fun SettingLoadCoroutine(context: Context): String? {
    // Returns null when no client is set, before settings are read.
    val client = MindboxManager.client ?: return null
    val settingKey = ContainerAdapter.settings.getValue(null, AppOpenSettings.keyProperty) as String
    return client.fetch(context, settingKey) as String?
}
