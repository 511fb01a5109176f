package unnamed

import android.content.Context
import com.dorsaza.tanuki.core.model.SplashStatus
import com.dorsaza.tanuki.core.model.UpdateStatus
import com.dorsaza.tanuki.data.network.model.response.deviceparams.AppUpdateAvailable
import org.koin.core.context.GlobalContext
import timber.log.Timber

class ServerSelectionViewModel(
    val repository: ConfigState,
    private val profileRepository: ProfileRepository,
    private val initializationInteractor: DeviceParamsHolder,
    val sessionStore: TokenStore,
    val remoteConfig: NetworkMonitor,
    private val phoneMaskUseCases: PhoneMaskUseCases
) : BaseViewModel() {

    val splashState = CacheMap<SplashStatus>()
    val updateState = CacheMap<UpdateStatus>()
    val appUpdateState = CacheMap<AppUpdateAvailable?>()
    val serverChanging = CacheMap(false)
    val pendingServerChange = CacheMap(false)
    val phoneMaskState = CacheMap<PhoneMaskState>()
    val tokenCheckState = CacheMap<Boolean>()
    val restartEvent = CacheMap<Unit>()
    val errorEvent = CacheMap<Any?>()
    val startup = Startup(StartupTask(TokenCheckTask(this)))

    init {
        // Starts ServerSelectionInitTask on viewModelScope as soon as the view model is created.
        Coroutines.launch(viewModelScope(), null, null, ServerSelectionInitTask(this, null), 3)
        // Once the error screen's retry got the device parameters through, the splash loads them again.
        GlobalContext.get().get<StateNavigation>().splashState.observeForever {
            Coroutines.launch(viewModelScope(), null, null, ServerSelectionInitTask(this, null), 3)
        }
    }

    fun selectServer(serverUrl: String) {
        Timber.d("Selected server: $serverUrl")

        // Only switch when the chosen server differs from the current one
        if (serverUrl != repository.storage.getServerUrl()) {
            Coroutines.launch(viewModelScope(), null, null, ServerChangeTask(this, serverUrl, null), 3)
        } else {
            // Picking the server already in use launches no task and only sets serverChanging to
            // true.
            serverChanging.value = true
        }
    }

    companion object {
        /** The view model that the app's Koin holds; the server-choice sheet selects through it. */
        @JvmStatic
        fun create(context: Context): ServerSelectionViewModel = GlobalContext.get().get()
    }
}
