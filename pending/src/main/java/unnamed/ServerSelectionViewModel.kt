package unnamed

import timber.log.Timber

class ServerSelectionViewModel(
    private val repository: ConfigState,
    private val profileRepository: ProfileRepository,
    private val initializationInteractor: DeviceParamsHolder,
    private val sessionStore: SessionStore2,
    private val remoteConfig: NetworkMonitor,
    private val phoneMaskUseCases: PhoneMaskUseCases
) : BaseViewModel() {

    val isLoading = CacheMap<Boolean>()
    val errorMessage = CacheMap<String?>()
    val navigationEvent = CacheMap<String>()
    val serverChanging = CacheMap(false)
    val pendingServerChange = CacheMap(false)
    val phoneMaskState = CacheMap<PhoneMaskState>()

    init {
        // Starts ServerSelectionInitTask on viewModelScope as soon as the view model is created.
        Coroutines.launch(viewModelScope(), null, null, ServerSelectionInitTask(this, null), 3)
    }

    fun selectServer(serverUrl: String) {
        Timber.a.b("Selected server: $serverUrl")

        // Only switch when the chosen server differs from the current one
        if (serverUrl != repository.storage.getServerUrl()) {
            Coroutines.launch(viewModelScope(), null, null, ServerChangeTask(this, serverUrl, null), 3)
        } else {
            // Picking the server already in use launches no task and only sets serverChanging to
            // true.
            serverChanging.value = true
        }
    }
}
