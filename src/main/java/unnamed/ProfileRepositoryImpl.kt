package unnamed

import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.data.network.model.response.toModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Holds the signed-in user's profile for the screens that observe it. */
class ProfileRepositoryImpl : ProfileRepository, KoinComponent {
    val profile = CacheMap<UserModel?>()

    val profileUpdates: CacheMap<UserModel?>
        get() = profile

    /** The profile calls and the stored settings (the session among them). */
    val api: ApiInterface by inject()
    val settings: AppPreferences by inject()
    val repository: SettingsStore get() = settings
}

/** Loads the signed-in user from the server into the shared profile (the asking model's user). */
suspend fun ProfileRepositoryImpl.loadUser(observer: ObserverModel) {
    val token = settings.getToken()
    val loaded = runCatching { api.profile().await() }.getOrNull()?.body()?.toModel() ?: return
    // a load that answers after the log-out (or another sign-in) leaves the session's profile as it is (set at once: it answers on the main thread, where the log-out runs)
    if (settings.getToken() == token) profile.setImmediately(loaded)
}
