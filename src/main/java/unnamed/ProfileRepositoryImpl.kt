package unnamed

import com.dorsaza.tanuki.core.di.ProfileApi
import com.dorsaza.tanuki.core.model.UserModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Holds the signed-in user's profile for the screens that observe it. */
class ProfileRepositoryImpl : ProfileRepository, KoinComponent {
    val profile = CacheMap<UserModel?>()

    val profileUpdates: CacheMap<UserModel?>
        get() = profile

    /** The profile calls and the stored settings (the session among them). */
    val api: ProfileApi by inject()
    val settings: AppPreferences by inject()
    val repository: SettingsStore get() = settings
}
