/*
 * Posts a subscription renewal and reports the outcome through the view model's live values.
 * fetchResult turns the response into Success or Error, and run treats Success, or an Error with
 * code 204, as renewed. Any other error publishes its message. In every case run ends by clearing
 * the renewing flag.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.response.ErrorResponse
import retrofit2.Response
import timber.log.Timber

class SubscriptionRenewRequest(
    private val viewModel: RenewViewModel
) {
    suspend fun run() {
        val networkResult = fetchResult()
        if (networkResult is Result.Success) {
            viewModel.renewResult.setValue(true)
        } else {
            // Any non-Success result is assumed to be Result.Error.
            val error = networkResult as Result.Error

            // A successful response with a null body comes back from fetchResult as an Error
            // carrying the response code, so a bodiless 204 still counts as renewed here.
            if (error.code?.toInt() == 204) {
                viewModel.renewResult.setValue(true)
            } else {
                val errorMessage = error.error.exceptionMessage
                viewModel.error.value = errorMessage
            }
        }
        // Runs on every path, so the renewing flag is cleared after both success and failure.
        viewModel.renewing.setValue(false)
    }

    private suspend fun fetchResult(): Result<Void> {
        val request = viewModel.apiService.postSubscriptionRenew()
        return try {
            val response: Response<Void> = request.await()
            // The error body is parsed before the status is checked, even for successful
            // responses.
            val errorResponse: ErrorResponse = parseErrorResponse(response.errorBody())

            if (response.isSuccessful) {
                val body = response.body()

                if (body != null) {
                    Result.Success(body)
                } else {
                    val errorText = "Request succeeded, but return null body"

                    // This throw happens inside the try, so an accessor that was never initialized
                    // becomes a codeless Error through the catch below.
                    val accessor = AppAccessor.instance
                        ?: throw IllegalStateException("Init accessor via build before")
                    accessor.config()

                    Result.Error(
                        error = ServerException(
                            exceptionMessage = errorText
                        ),
                        code = response.code()
                    )
                }
            } else {
                Result.Error(
                    error = response.toServerException(errorResponse),
                    code = response.code()
                )
            }
        } catch (e: Throwable) {
            Timber.e(e)
            // Errors from this catch carry no code, so run cannot mistake them for a 204; a null
            // exception message becomes an empty string.
            Result.Error(
                error = ServerException(
                    exceptionMessage = e.message ?: ""
                )
            )
        }
    }
}
