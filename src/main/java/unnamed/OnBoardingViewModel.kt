package unnamed

import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.OnBoardModel
import com.dorsaza.tanuki.core.model.OnBoardingStatus
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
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

    /** The slides the onboarding screen pages through, and the DivKit screen's pending action. */
    val pages = CacheMap<List<OnBoardModel>>(emptyList())
    val divAction = CacheMap<Any?>()

    init {
        // Loaded now, and again once the onboarding screen sets the status back as it closes: this
        // instance is the one that the next start's splash waits on.
        onBoardingStatus.observeForever { if (it == OnBoardingStatus.DEFAULT) loadOnBoards() }
        // A load that failed (the backend down) is made again once the error screen's retry got through.
        GlobalContext.get().get<StateNavigation>().splashState.observeForever {
            if (onBoardingStatus.value == OnBoardingStatus.DEFAULT) loadOnBoards()
        }
    }

    /** The DivKit onboarding's card (when the server's settings pick that screen): it comes in divAction. */
    fun loadDivOnBoards() {
        viewModelScope().launch {
            try {
                divAction.postValue(onBoardsRepository.divOnBoards())
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /** The splash waits for this status: FILLED when the server has onboarding pages to show; a failure leaves it unset. */
    private fun loadOnBoards() {
        viewModelScope().launch {
            // Once the onboarding was shown, a later start does not show it again.
            val pages = if ((deviceParams.settingsStore as? AppPreferences)?.isOnBoardingShown == true) null else try {
                onBoardsRepository.onBoards()
            } catch (e: Exception) {
                Timber.e(e)
                return@launch
            }
            onBoardingState.postValue(pages)
            pages?.map { OnBoardModel(it.id, it.title, it.body, it.image?.let { image -> FileModel(image.type, image.path) }) }
                ?.let { this@OnBoardingViewModel.pages.postValue(it) }
            onBoardingStatus.postValue(if (!pages.isNullOrEmpty()) OnBoardingStatus.FILLED else OnBoardingStatus.EMPTY)
        }
    }
}
