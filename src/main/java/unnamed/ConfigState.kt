package unnamed

import com.dorsaza.tanuki.core.model.DeviceParamsModel
import com.dorsaza.tanuki.data.network.BaseUrlProviderContract
import com.dorsaza.tanuki.data.network.model.response.deviceparams.DeviceParamsResponse
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The app's settings as the splash loads them: the device parameters, asked from the server at
 * the base URL that BaseUrlProvider gives, and kept in [storage].
 */
class ConfigState(
    val storage: AppPreferences,
    private val client: OkHttpClient,
    private val baseUrlProvider: BaseUrlProviderContract
) {
    suspend fun deviceParams(): DeviceParamsResponse = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(baseUrlProvider.provideBaseURL() + "v2/device-params").build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("device-params: HTTP ${response.code}")
            Gson().fromJson(response.body!!.charStream(), DeviceParamsResponse::class.java)
        }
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
