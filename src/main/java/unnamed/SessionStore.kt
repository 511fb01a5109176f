package unnamed

/** The session's cached data: saved before a start and cleared of what is out of date. */
class SessionStore(private val settings: SettingsStore) {
    fun saveCache() {
        settings.putLong("cache_saved_at", System.currentTimeMillis())
    }

    fun deleteOldData() {
        settings.put("app_config_old", null)
    }
}
