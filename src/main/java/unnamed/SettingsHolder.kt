/*
 * Wraps a single SettingsStore, exposed as a read-only property.
 */
package unnamed

class SettingsHolder(val settingsStore: SettingsStore)
