/*
 * Refreshes an order by id in viewModelScope. On success it casts the result to OrderModel, which
 * throws ClassCastException for any other type, wraps it in an OrderResponseModel, and resumes the
 * Google Pay flow with no activity.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.dorsaza.tanuki.core.model.OrderModel
import kotlinx.coroutines.launch

fun GooglePayViewModel.refreshOrder(order: OrderModel) {
    viewModelScope.launch {
        val id = order.id
        ApiCallHelper.awaitWithCallback(
            repository,
            apiCall = { repository.refreshOrder(id) },
            onSuccess = { response ->
                response as OrderModel

                val orderResponse = OrderResponseModel(
                    order = response
                )
                viewModelScope.launch {
                    // Runs in a newly launched coroutine, so the success callback returns without
                    // waiting for the payment step.
                    googlePayService.continueGooglePaymentProcess(
                        order = orderResponse.order,
                        googleFlowActivity = null,
                        orderResponseModel = orderResponse
                    )
                }
            }
        )
    }
}
