package unnamed

import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.response.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.Response

/** The server's error answers as the profile's loaders read them: NetworkErrorMapper under the name they call. */
object ErrorParser {
    fun parseError(body: ResponseBody?): ErrorResponse? = parseErrorResponse(body)

    fun toServerException(response: Response<*>, error: ErrorResponse?): ServerException =
        response.toServerException(error ?: ErrorResponse(null, null))
}
