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

    /** The DivKit onboarding's layout: the div card's JSON (`{"templates": ..., "card": ...}`). */
    suspend fun divOnBoards(): org.json.JSONObject {
        val response = api().divKitOnBoards("").await()
        val body = response.body()
        if (!response.isSuccessful || body?.card == null) throw IOException("divkit/on-boards: HTTP ${response.code()}")
        return org.json.JSONObject(com.google.gson.Gson().toJson(body))
    }
}
