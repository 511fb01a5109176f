package unnamed

import com.dorsaza.tanuki.core.model.UserModel

/** Holds the signed-in user's profile for the screens that observe it. */
class ProfileRepositoryImpl : ProfileRepository {
    val profile = CacheMap<UserModel?>()

    val profileUpdates: CacheMap<UserModel?>
        get() = profile
}
