package unnamed

/** The session token as the server-selection view model reads it. */
class TokenStore(private val preferences: AppPreferences) {
    fun getToken(): String? = preferences.getToken()
}
