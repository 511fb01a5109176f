package unnamed

import com.dorsaza.tanuki.core.model.SplashStatus
import com.dorsaza.tanuki.core.model.UpdateStatus
import com.dorsaza.tanuki.data.network.model.response.deviceparams.toModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loads the device parameters from the server and hands them to the splash: the config is kept,
 * the splash may go on to the main screens, and the update status says whether an update is
 * offered. A failure goes out on errorEvent.
 */
@Suppress("FunctionName")
fun ServerSelectionInitTask(viewModel: ServerSelectionViewModel, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    try {
        val response = viewModel.repository.deviceParams()
        val model = response.toModel()
        viewModel.repository.savePhoneMaskParams(model)
        withContext(Dispatchers.Main) { com.dorsaza.tanuki.core.DeviceInfoUtils.saveDeviceParams(model) }
        viewModel.phoneMaskState.postValue(model)
        viewModel.splashState.postValue(SplashStatus.START_MAIN)
        viewModel.updateState.postValue(
            when (response.appUpdateAvailable?.type) {
                "required" -> UpdateStatus.REQUIRED
                "recommended" -> UpdateStatus.RECOMMENDED
                else -> UpdateStatus.EMPTY
            }
        )
        response.appUpdateAvailable?.let { viewModel.appUpdateState.postValue(it) }
        if (model.realtimeRemoteConfig) viewModel.remoteConfig.listenForUpdates()
    } catch (e: Exception) {
        Timber.e(e)
        viewModel.errorEvent.postValue(e)
    }
}

/** Makes [serverUrl] the server the app talks to and loads the device parameters from it. */
@Suppress("FunctionName")
fun ServerChangeTask(viewModel: ServerSelectionViewModel, serverUrl: String, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    val storage = viewModel.repository.storage
    storage.putString("server_url", serverUrl)
    storage.baseUrl = serverUrl
    viewModel.serverChanging.postValue(true)
    ServerSelectionInitTask(viewModel, null)(this)
    viewModel.serverChanging.postValue(false)
    viewModel.restartEvent.postValue(Unit)
}

/** Checks the stored session before the splash goes on: a signed-in user keeps the token. */
@Suppress("FunctionName")
fun TokenCheckTask(viewModel: ServerSelectionViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.tokenCheckState.postValue(!viewModel.sessionStore.getToken().isNullOrEmpty())
}
