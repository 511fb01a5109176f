package unnamed

import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.OnBoardResponse
import java.io.IOException

/** Reads the onboarding pages through the ApiInterface of the app's base URL ([api]). */
class ConfigReader(private val api: () -> ApiInterface) {
    suspend fun onBoards(): List<OnBoardResponse> {
        val response = api().nativeOnBoards("").await()
        if (!response.isSuccessful) throw IOException("on-boards: HTTP ${response.code()}")
        return response.body().orEmpty()
    }
}
