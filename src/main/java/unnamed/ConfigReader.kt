package unnamed

import com.dorsaza.tanuki.data.network.BaseUrlProviderContract
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Reads the onboarding pages from the server at the app's base URL. */
class ConfigReader(private val client: OkHttpClient, private val baseUrlProvider: BaseUrlProviderContract) {
    suspend fun onBoards(): JsonArray = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(baseUrlProvider.provideBaseURL() + "v1/on-boards").build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("on-boards: HTTP ${response.code}")
            JsonParser.parseReader(response.body!!.charStream()).asJsonArray
        }
    }
}
