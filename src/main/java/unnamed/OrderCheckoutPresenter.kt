package unnamed

import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.request.Payment
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The order that waits for a Google Pay answer (the one that GooglePayLauncher hands its view model):
 * restored when the payment is cancelled (its payment cancelled on the server, as a closed Yandex Pay
 * sheet's is; the basket stays to be ordered again), and completed with the payment's data when it succeeds.
 */
class OrderCheckoutPresenter : BaseViewModel() {
    val pendingOrder: CacheMap<OrderModel?> get() = GlobalContext.get().get<PaymentRepository>().stateFlow
    val restoredOrder = CacheMap<Any?>()
    val payment = CacheMap<Payment>()

    fun restoreOrder(order: Any) {
        restoredOrder.value = order
        launchScope().launch { runCatching { GlobalContext.get().get<ApiInterface>().paymentCancel((order as OrderModel).id).await() } }
    }

    fun processPayment(payment: Payment) {
        this.payment.value = payment
        GlobalContext.get().get<GooglePayViewModel>().submitGooglePay(payment)
    }
}
