/*
 * Fetches payment data for the order's id from the presenter's repository and passes the outcome
 * to an OrderPaymentResultHandler built from presenter and model.
 */
package unnamed

import com.dorsaza.tanuki.core.model.OrderModel

suspend fun loadOrderPayment(presenter: GooglePayViewModel, model: OrderModel) {
    val repository = presenter.repository
    val id = model.id
    ApiCallHelper.awaitWithCallback(
        repository,
        {
            repository.getOrderPayment(id)
        },
        OrderPaymentResultHandler(presenter, model, 1)
    )
}
