package unnamed

import com.dorsaza.tanuki.data.network.model.response.deviceparams.toModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Sends the device parameters to the server and reports how that went. */
interface DeviceParamsRepository {
    fun saveDeviceParams(callback: CallbackHolder<(Loadable<Unit>) -> Unit>, scope: CoroutineScope)
}

/** Loads the device parameters through ConfigState and keeps them. */
class DeviceParamsRepositoryImpl(private val config: ConfigState) : DeviceParamsRepository {
    override fun saveDeviceParams(callback: CallbackHolder<(Loadable<Unit>) -> Unit>, scope: CoroutineScope) {
        scope.launch {
            callback.callback?.invoke(Loadable.Loading)
            val result = try {
                config.savePhoneMaskParams(config.deviceParams().toModel())
                Loadable.Success(Unit)
            } catch (e: Exception) {
                Loadable.Failure(e)
            }
            callback.callback?.invoke(result)
        }
    }
}
