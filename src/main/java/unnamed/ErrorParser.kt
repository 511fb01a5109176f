package unnamed

import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.response.ErrorResponse
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response

/** Reads the server's error answer (an ErrorResponse object) and turns it into the app's exception. */
object ErrorParser {
    fun parseError(body: ResponseBody?): ErrorResponse? =
        runCatching { Gson().fromJson(body?.string(), ErrorResponse::class.java) }.getOrNull()

    fun toServerException(response: Response<*>, error: ErrorResponse?): ServerException =
        ServerException(error?.message ?: response.message(), response.raw().request, error)
}
