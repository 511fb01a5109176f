package unnamed

/** Sign-in as the onboarding sees it: whether a user is signed in. */
class AuthInteractor(private val preferences: AppPreferences) {
    fun isSignedIn(): Boolean = !preferences.getToken().isNullOrEmpty()
}
