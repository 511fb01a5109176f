/*
 * A plain holder that exposes one SettingsStore as a read-only property.
 */
package unnamed

class SettingsStoreHolder(
    val settingsStore: SettingsStore
)
