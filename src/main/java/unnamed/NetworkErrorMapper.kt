/*
 * Turns failed Retrofit responses into ServerException values. parseErrorResponse reads the error
 * body as one ErrorResponse, or as a list whose first item is used, and falls back to a generic
 * message. toServerException wraps the error with the request and logs it through Timber. The
 * object exposes both functions as statics.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.response.ErrorResponse

import okhttp3.ResponseBody

import retrofit2.Response

import timber.log.Timber

fun Response<*>.toServerException(errorResponse: ErrorResponse): ServerException {
    // A null message is replaced by the app's unknown-error text; AppAccessor must be initialized
    // first, or this throws IllegalStateException.
    var message = errorResponse.message
    if (message == null) {
        val accessor = AppAccessor.instance ?: throw IllegalStateException("Init accessor via build before")
        message = accessor.resources().unknownErrorMessage()
    }
    val serverException = ServerException(message, raw().request, errorResponse)

    Timber.e(serverException)
    return serverException
}

fun parseErrorResponse(errorBody: ResponseBody?): ErrorResponse {
    var json: String? = null
    return try {
        // json is kept outside the try because the body can be read only once, so the list
        // fallback reuses the same string.
        json = errorBody?.string()
        // The !! turns a null parse result, as Gson gives for a null string, into an exception so
        // that the fallbacks run.
        Gson().fromJson(json, ErrorResponse::class.java)!!
    } catch (e: Throwable) {
        try {
            val errorType = object : TypeToken<List<ErrorResponse>>() {}.type
            val errors: List<ErrorResponse> = Gson().fromJson(json, errorType)
            // An empty list throws here and drops through to the generic response.
            errors[0]
        } catch (t: Throwable) {
            val accessor = AppAccessor.instance ?: throw IllegalStateException("Init accessor via build before")
            ErrorResponse(null, accessor.resources().unknownErrorMessage())
        }
    }
}

/** The mappers above, reached as statics (NetworkErrorMapper.parseErrorResponse(...), ...). */
object NetworkErrorMapper {
    @JvmStatic
    fun parseErrorResponse(errorBody: ResponseBody?): ErrorResponse = unnamed.parseErrorResponse(errorBody)

    @JvmStatic
    fun toServerException(response: Response<*>, errorResponse: ErrorResponse): ServerException =
        response.toServerException(errorResponse)
}
