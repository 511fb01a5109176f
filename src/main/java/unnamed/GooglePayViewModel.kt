/*
 * Drives payment for the current order. It sends a Google Pay token to be checked, starts payment
 * or completion for a given order, and repeats a payment either through its link or through a
 * repeat request. Results are exposed through paymentLinkState, errorState, isLoading and the
 * repository's stateFlow.
 */
package unnamed

import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.data.network.model.request.GooglePayRequest
import com.dorsaza.tanuki.data.network.model.request.Payment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GooglePayViewModel(
    private val repository: PaymentRepository,
    private val menuViewModel: MenuViewModel,
    private val analyticsReporter: AnalyticsReporter,
    private val paymentRepository: PaymentRepository,
    private val brandsRepository: BrandRepository,
    private val settingsStore: SettingsStore,
    private val completeOrderUseCase: CompleteOrderUseCase
) : BaseViewModel() {

    val paymentLinkState = EventData<String>()
    val errorState = EventData<Unit>()
    val isLoading = CacheMap(false)
    val orderState = repository.stateFlow

    private var paymentJob: Job? = null

    fun submitGooglePay(token: Payment) {
        // Does nothing while no order is held; the order's id and rrnGpay go into the request.
        val order = orderState.value ?: return
        resetState()
        val request = GooglePayRequest(order.id, order.rrnGpay, token)
        // Cancels a submission that is still running, so only the latest token is checked.
        paymentJob?.cancel()
        paymentJob = launchScope().launch {
            repository.checkPayment(request)
        }
    }

    fun startPaymentFlow(orderModel: OrderModel) {
        // Runs in a new IO scope that is not tied to this view model, so clearing the view model
        // does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            // An order without rrnGpay is completed directly; any other order has its payment
            // checked by id.
            if (orderModel.rrnGpay == null) completeOrderUseCase.complete(orderModel)
            else repository.checkPayment(orderModel.id)
        }
    }

    fun repeatPayment(orderModel: OrderModel) {
        isLoading.value = true
        val paymentLink = orderModel.repeatPaymentButton?.paymentLink
        // With no link, the repository repeats the order and isLoading stays true here. With a
        // link, the link is emitted and loading ends at once.
        if (paymentLink == null) {
            scope().launch {
                repository.repeatOrder(orderModel.id)
            }
        } else {
            paymentLinkState.setValue(paymentLink)
            isLoading.value = false
        }
    }
}
