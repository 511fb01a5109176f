package unnamed

import android.content.Context

/** The push token last handed to the app, kept in the app's preferences. */
class PushTokenStore private constructor() {
    fun token(context: Context): String? = prefs(context).getString(KEY, null)

    fun save(context: Context, token: String) {
        prefs(context).edit().putString(KEY, token).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("push", Context.MODE_PRIVATE)

    companion object {
        private const val KEY = "push_token"

        @JvmStatic
        val instance = PushTokenStore()
    }
}
