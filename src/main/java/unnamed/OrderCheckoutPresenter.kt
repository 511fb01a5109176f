package unnamed

import com.dorsaza.tanuki.data.network.model.request.Payment

/**
 * The order that waits for a Google Pay answer: restored when the payment is cancelled, and
 * completed with the payment's data when it succeeds.
 */
class OrderCheckoutPresenter : BaseViewModel() {
    val pendingOrder = CacheMap<Any?>()
    val restoredOrder = CacheMap<Any?>()
    val payment = CacheMap<Payment>()

    fun restoreOrder(order: Any) {
        restoredOrder.value = order
    }

    fun processPayment(payment: Payment) {
        this.payment.value = payment
    }
}
