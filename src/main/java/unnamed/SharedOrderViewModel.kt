package unnamed

import androidx.lifecycle.MutableLiveData
import com.dorsaza.tanuki.core.model.CardsModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.data.network.ApiInterface
import kotlinx.coroutines.launch

/**
 * The order that checkout made, shared by the payment screens: its state, the order whose payment
 * redirect was already handled, and the profile's saved cards.
 */
class SharedOrderViewModel(private val api: ApiInterface) : BaseViewModel() {
    val orderState = MutableLiveData<OrderState?>()
    val savedCards = MutableLiveData<List<CardsModel>>()
    var callbackOrder: OrderModel? = null

    /** The acquirer redirected to its success page: the order is paid once the backend says so. */
    fun onPaymentSucceeded(order: OrderModel) {
        launchScope().launch {
            orderState.value = try {
                val response = api.orderStatus(order.id).await()
                val status = response.body()
                when {
                    status == null -> OrderState.Error(response.errorBody()?.string())
                    status.isNeedPayment == true -> OrderState.OnlinePayment(order)
                    else -> OrderState.Created(order)
                }
            } catch (e: Exception) {
                OrderState.Error(e.message)
            }
        }
    }

}
