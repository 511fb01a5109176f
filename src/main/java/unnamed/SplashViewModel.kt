package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class SplashViewModel(
    private val splashRepositoryContract: DeviceParamsRepository,
    private val stateNavigation: StateNavigation,
    private val sessionStore: SessionStore
) {


    private var launchedJob: CoroutineJobRef? = null

    /**
     * A null result and Loading are ignored. Success navigates to the main state. Failure shows
     * the internet error state and logs the error message.
     */
    private val callbackSaveParamsRef = CallbackHolder<(Loadable<Unit>) -> Unit>().also { holder ->
        holder.callback = { result ->
            result?.let {
            when (it) {
                is Loadable.Loading -> {}
                is Loadable.Success -> stateNavigation.mainState()
                is Loadable.Failure -> {
                    stateNavigation.errorInternetState()
                    Timber.e(
                        "REQUEST_FAILURE: save device params, ${it.getErrorMessage()}"
                    )

                }
            }
            }
        }
    }


    fun start(scope: CoroutineScope) = startSplash(scope)

    fun startSplash(scope: CoroutineScope) {
        launchedJob = scope.relaunch(launchedJob) {
            // The cache is saved and old data is deleted before the device params are sent. An
            // exception in any step skips the remaining steps, is logged at debug level and shows
            // the internet error state.
            try {
                sessionStore.saveCache()
                sessionStore.deleteOldData()
                splashRepositoryContract.saveDeviceParams(callbackSaveParamsRef, scope)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Timber.tag("2121").d(e.stackTraceToString())
                stateNavigation.errorInternetState()
            }
        }

    }
}
