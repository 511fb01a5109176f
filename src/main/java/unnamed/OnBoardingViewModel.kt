package unnamed

import com.dorsaza.tanuki.core.model.OnBoardingStatus
import kotlinx.coroutines.launch
import timber.log.Timber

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

    init {
        // The splash waits for this status: FILLED when the server has onboarding pages to show.
        viewModelScope().launch {
            val pages = try {
                onBoardsRepository.onBoards()
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            onBoardingState.postValue(pages)
            onBoardingStatus.postValue(if (pages != null && pages.size() > 0) OnBoardingStatus.FILLED else OnBoardingStatus.EMPTY)
        }
    }
}
