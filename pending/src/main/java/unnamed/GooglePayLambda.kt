/*
 * Submits a Google Pay request through the view model's repository, using a CoroutineCallback
 * built from the view model and this scope as the callback.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.request.GooglePayRequest

suspend fun LaunchScope.googlePayLambda(
    viewModel: GooglePayViewModel,
    request: GooglePayRequest,
) {
    val repository = viewModel.repository
    CoroutineCallback(viewModel, this).apply {
        ApiCallHelper.awaitWithCallback(repository, GooglePayRequestCall(repository, request, null), this)
    }
}
