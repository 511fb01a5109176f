package unnamed

import com.dorsaza.tanuki.core.model.OnBoardingStatus

class OnBoardingViewModel(
    val onBoardsRepository: ConfigReader,
    val loginUseCases: AuthInteractor,
    val deviceParams: SettingsStoreHolder
) : BaseViewModel() {

    var pageIndex: Int = 0

    val onBoardingState = CacheMap<Any?>()
    val loginState = CacheMap<Any?>()

    /**
     * Seeded with OnBoardingStatus.DEFAULT, so a status can be read before any update.
     */
    val onBoardingStatus = CacheMap<OnBoardingStatus>(OnBoardingStatus.DEFAULT)
}
