/*
 * Sends a feedback request, turns the response or any thrown error into a Result, and then tells
 * the view model how it went. Each outcome first sends FeedbackSendingFinished. FeedbackDoneEvent
 * follows only when closeOnSuccess is set and the call succeeded or returned code 204. Other
 * errors are posted to ErrorBus.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.request.FeedbackDeliveryModel
import timber.log.Timber

internal suspend fun deliverFeedback(
    viewModel: FeedbackViewModel,
    model: FeedbackDeliveryModel,
    closeOnSuccess: Boolean,
) {
    val request = viewModel.api.postFeedbackDelivery(model)
    val result = try {
        val response = request.await()
        // Parsed before the success check, so the parsed error is ready for the failure branch.
        val errorResponse = ResponseErrors.parseErrorBody(response.errorBody())
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                Result.Success(body)
            } else {
                // If no accessor has been built, the thrown exception is caught below and becomes
                // an error result.
                val accessor = ApiAccessor.instance
                    ?: throw IllegalStateException("Init accessor via build before")
                accessor.onEmptyBody()
                // For example, a 204 with no body lands here as an error with code 204. Below,
                // that code counts as done rather than as a failure.
                Result.Error(ServerException("Request succeeded, but return null body"), response.code())
            }
        } else {
            Result.Error(ResponseErrors.toServerException(response, errorResponse), response.code())
        }
    } catch (e: Throwable) {
        Timber.e(e)
        Result.Error(ServerException(e.message ?: ""))
    }
    when (result) {
        is Result.Success -> {
            viewModel.sendEvent(FeedbackSendingFinished)
            if (closeOnSuccess) {
                viewModel.sendEvent(FeedbackDoneEvent)
            }
        }
        is Result.Error -> {
            viewModel.sendEvent(FeedbackSendingFinished)
            // 204 means the feedback was accepted without a response body
            if (result.code != 204) {
                ErrorBus.post(ErrorMessages.fromText(result.error.exceptionMessage))
            } else if (closeOnSuccess) {
                viewModel.sendEvent(FeedbackDoneEvent)
            }
        }
    }
}
