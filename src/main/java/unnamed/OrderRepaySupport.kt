package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.isCanceled
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.order.repay.models.OrderRepayConfirmIntent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/** How a repay of an order ended: it may be paid again, it is paid already, its time to pay is over, or the backend failed. */
sealed interface OrderRepayState
data object OrderRepaySuccess : OrderRepayState
data object OrderRepayConflict : OrderRepayState
data object OrderRepayExpired : OrderRepayState
data class OrderRepayError(val message: String?) : OrderRepayState

/** Ends the repay sheet's collection of its states (an order paid already or no longer payable). */
class OrderRepayAbortException : CancellationException("the order can no longer be paid again")

/** The repay sheet's one content state: the question with its two buttons. */
data object OrderRepayConfirmState

/** The card payment page of an order (the main graph's paymentCardFragment): the first commit's action of the order details. */
typealias PaymentCardDirections = ActionProfileOrderDetailsFragmentToPaymentCardFragment

/**
 * The repay sheet of the order that the main screen opened ([BrandContentViewModel.openedOrder]:
 * the order whose card payment was left pending). Repay asks the backend for the order's state: one
 * that still waits for its payment closes the sheet and then opens its payment page again.
 */
class OrderRepayViewModel2(
    private val api: ApiInterface,
    private val orders: BrandContentViewModel,
    private val navigation: NavigationViewModel,
) : BaseViewModel() {
    val uiState: StateFlow<OrderRepayConfirmState> = MutableStateFlow(OrderRepayConfirmState)
    private val events = Channel<OrderRepayState>(Channel.BUFFERED)
    val state: Flow<OrderRepayState> = events.receiveAsFlow()
    private var repaid: OrderModel? = null

    fun onIntent(intent: OrderRepayConfirmIntent) {
        val order = orders.openedOrder.value
        when {
            order == null -> events.trySend(OrderRepayError(null))
            intent == OrderRepayConfirmIntent.ChangePayment -> events.trySend(OrderRepaySuccess)
            else -> launchScope().launch {
                val result = try {
                    val response = api.orderStatus(order.id).await()
                    val status = response.body()
                    when {
                        status == null -> OrderRepayError(response.errorBody()?.string())
                        status.isNeedPayment == true -> OrderRepaySuccess.also { repaid = order }
                        status.toModel().isCanceled() -> OrderRepayExpired
                        else -> OrderRepayConflict
                    }
                } catch (e: Exception) {
                    OrderRepayError(e.message)
                }
                events.send(result)
            }
        }
    }

    /** The sheet is gone (its success closes it): the payment page of the order opens in its place. */
    override fun onCleared() {
        repaid?.let { navigation.screenEvents.value = PaymentCardDirections(it) }
        super.onCleared()
    }
}

/** The repay sheet's content: why it asks, then its two buttons. */
object OrderRepayConfirmComposables {
    @Composable
    fun content(modifier: Modifier = Modifier, onIntent: (OrderRepayConfirmIntent) -> Unit) {
        Column(modifier.fillMaxWidth()) {
            Text(stringResource(R.string.change_payment_description), Modifier.padding(16.dp, 4.dp, 16.dp, 0.dp), style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(12.dp))
            Column(Modifier.padding(horizontal = 12.dp)) {
                Button({ onIntent(OrderRepayConfirmIntent.Repay) }, Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                    Text(stringResource(R.string.repeat_payment))
                }
                Spacer(Modifier.height(12.dp))
                Button({ onIntent(OrderRepayConfirmIntent.ChangePayment) }, Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.filledTonalButtonColors()) {
                    Text(stringResource(R.string.change_payment))
                }
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
