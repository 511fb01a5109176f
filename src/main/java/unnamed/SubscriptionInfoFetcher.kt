/*
 * Requests subscription info for RenewViewModel and turns the response into a Result. On success
 * the body is mapped to a model and emitted to infoState. On failure the error message is written
 * to the error value. HTTP failures, a missing body and thrown exceptions all end up as
 * Result.Error instead of propagating out of the request block.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.response.SubscriptionInfoResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import retrofit2.Response
import timber.log.Timber

class SubscriptionInfoFetcher(val viewModel: RenewViewModel) {
    suspend fun run() {
        val request = viewModel.api.subscriptionInfo()
        var outcome: Result<*>
        try {
            val awaitResp: Response<SubscriptionInfoResponse> = request.await()
            // The error body is parsed even when the response succeeds, but the result is only
            // used on the non-success branch.
            val errParse = NetworkErrorMapper.parseErrorResponse(awaitResp.errorBody())
            if (awaitResp.isSuccessful) {
                val responseBody = awaitResp.body()
                if (responseBody != null) {
                    outcome = Result.Success(responseBody)
                } else {
                    (AppAccessor.instance ?: throw IllegalStateException("Init accessor via build before"))
                        .config()
                    // A success status with a null body still counts as a failure and keeps its
                    // HTTP code.
                    outcome =
                        Result.Error(
                            ServerException("Request succeeded, but return null body"),
                            awaitResp.code()
                        )
                }
            } else {
                val err = NetworkErrorMapper.toServerException(awaitResp, errParse)
                outcome = Result.Error(err, awaitResp.code())
            }
        } catch (t: Throwable) {
            Timber.e(t)
            // Thrown failures carry no HTTP code, unlike the other error paths, and a null message
            // becomes an empty string.
            outcome = Result.Error(ServerException(t.message.orEmpty()))
        }

        when (outcome) {
            is Result.Success -> {
                // The cast holds because Success is only built from the awaited response body.
                val model = (outcome.data as SubscriptionInfoResponse).toModel()
                viewModel.infoState.emit(model)
            }
            is Result.Error -> {
                val code = outcome.code
                val err = outcome.error
                val message = err.exceptionMessage
                // Failures are posted as a resource mapped from the exception message, never
                // rethrown; a load cancelled by a newer one is no failure.
                if (currentCoroutineContext().isActive) viewModel.error.value = message
            }
        }
    }
}
