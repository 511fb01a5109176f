package unnamed

import androidx.lifecycle.MutableLiveData
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.OrderResponse
import kotlinx.coroutines.launch

/** The order on the card payment screen: its status as the backend has it. */
class PaymentCardViewModel(private val api: ApiInterface) : BaseViewModel() {
    val orderStatus = MutableLiveData<OrderResponse?>()

    fun setModel(order: OrderModel) {
        launchScope().launch {
            try {
                orderStatus.value = api.orderStatus(order.id).await().body()
            } catch (e: Exception) {
                orderStatus.value = null
            }
        }
    }
}
