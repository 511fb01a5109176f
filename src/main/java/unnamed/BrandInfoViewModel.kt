package unnamed

import com.dorsaza.tanuki.core.model.UserModel

/** The activity's view of the profile that the brand screens show. */
class BrandInfoViewModel(private val profileRepository: ProfileRepository) : BaseViewModel() {
    val profileState: CacheMap<UserModel?> = (profileRepository as ProfileRepositoryImpl).profile
}
