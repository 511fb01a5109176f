/*
 * Callable that writes value under key through the preferences editor.
 */
package unnamed

class SavePreferenceAction(
    val key: String,
    val value: Boolean,
) : () -> Unit {
    override fun invoke() = preferences.edit().putBoolean(key, value).apply()
}
