/*
 * Requests a subscription payment link and publishes either the URL or an error flag into the view
 * model's observable values.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.Result

class PaymentLinkFetcher constructor(
    private val viewModel: PaymentViewModel
) {

    suspend fun fetch() {
        val request = viewModel.api.subscriptionPaymentLink()
        val result = object : ApiCallHelper() {}.safeApiCall {
            request.await()
        }

        when (result) {
            is Result.Success -> {
                viewModel.paymentUrl.value = result.data.url
            }
            is Result.Error -> {
                viewModel.paymentError.value = true
                timber.log.Timber.w(result.error.exceptionMessage)
            }
        }

        // Loading is cleared after both the success and the error branch.
        viewModel.isLoading.value = false
    }
}
