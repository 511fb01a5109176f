/*
 * Holds device state for a screen: paramsState carries the mutable DeviceStateModel, uiState
 * shares it while collected, and eventFlow exposes one-off events. Loading starts from init
 * through launch, which runs each block in viewModelScope with the CoroutineErrorHandler attached.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DeviceViewModel(
    repository: FamilyRepository,
    deviceParams: SettingsStoreHolder
) : BaseViewModel() {

    internal val dataSource = (repository as FamilyRepositoryImpl).dataSource
    internal val paramsState = MutableStateFlow(DeviceStateModel(3, null, false))
    internal var initialized = false

    /**
     * Sharing stops 5 s after the last collector leaves, and 5 s after that the cached value
     * resets to this initial DeviceStateModel.
     */
    val uiState = paramsState
        .stateIn(
            stateScope(),
            SharingStarted.WhileSubscribed(5 * 1000L, 5 * 1000L),
            DeviceStateModel(7, null, false)
        )

    private val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()
    private val exceptionHandler = CoroutineErrorHandler(this)

    init {
        // Loads the device data; the block is declared separately.
        launch(DeviceLoadingBlock(this, repository, deviceParams))
    }

    private fun launch(body: suspend () -> Unit) {
        viewModelScope.launch(exceptionHandler) { body() }
    }

}
