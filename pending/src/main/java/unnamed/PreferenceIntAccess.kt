package unnamed

// Mode 0 reads the stored int, any other mode writes defaultValue under key.
class PreferenceIntAccess(
    val key: String,
    val defaultValue: Int,
    val mode: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (mode) {
        0 -> AppPreferencesHolder.preferences.getInt(key, defaultValue)
        else -> {
            AppPreferencesHolder.preferences.edit().putInt(key, defaultValue).apply()
            // Returning Unit keeps the write branch a non-null Any, matching the read branch's
            // boxed Int.
            Unit
        }
    }
}
