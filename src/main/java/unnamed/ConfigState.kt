package unnamed

import com.dorsaza.tanuki.core.model.DeviceParamsModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.deviceparams.DeviceParamsResponse
import java.io.IOException

/**
 * The app's settings as the splash loads them: the device parameters, asked through the
 * ApiInterface of the base URL that the settings hold at the time ([api]), and kept in [storage].
 */
class ConfigState(
    val storage: AppPreferences,
    private val api: () -> ApiInterface
) {
    suspend fun deviceParams(): DeviceParamsResponse {
        val response = api().deviceParams().await()
        if (!response.isSuccessful) throw IOException("device-params: HTTP ${response.code()}")
        return response.body()!!
    }

    /** Keeps the config, images host and SDK keys of [model] for the rest of the app. */
    fun savePhoneMaskParams(model: DeviceParamsModel) {
        storage.appConfig = model.appConfig
        model.imagesUrl?.let { storage.imagesBaseUrl = it }
        storage.setSdkInitParams(model.sdkInitParams)
    }
}

/** The server that the running app talks to: the one last selected. */
fun AppPreferences.getServerUrl(): String? = getString("server_url", null)
