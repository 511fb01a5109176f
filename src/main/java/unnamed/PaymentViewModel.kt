package unnamed

import androidx.lifecycle.MutableLiveData
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.data.network.ApiInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * An order's card payment: asks the backend for the acquirer's payment page of the order and hands
 * its address and page on; [paymentResult] tells the state that the order's payment left it in.
 */
class PaymentViewModel(val api: ApiInterface, private val client: OkHttpClient) : BaseViewModel() {
    /** The page's close request; a page opened later does not get an earlier one (its onDestroyView's null included). */
    val closeEvent = EventData<Unit?>()
    val paymentUrl = MutableLiveData<String?>()
    val paymentHtml = MutableLiveData<String?>()
    val paymentResult = MutableLiveData<OrderState?>()
    val paymentError = MutableLiveData(false)
    val progress = MutableLiveData(false)
    val isLoading = progress
    var order: OrderModel? = null
        private set

    fun setOrder(order: OrderModel) {
        this.order = order
        paymentUrl.value = null
        paymentHtml.value = null
        paymentError.value = false
        progress.value = true
        launchScope().launch {
            try {
                val response = api.paymentCard(order.id).await()
                val url = response.body()?.url
                if (!response.isSuccessful || url == null) {
                    paymentError.value = true
                    paymentResult.value = OrderState.Error(response.errorBody()?.string())
                } else {
                    paymentUrl.value = url
                    paymentHtml.value = withContext(Dispatchers.IO) {
                        client.newCall(Request.Builder().url(url).build()).execute().use { it.body?.string() }
                    }
                }
            } catch (e: Exception) {
                paymentError.value = true
                paymentResult.value = OrderState.Error(e.message)
            } finally {
                progress.value = false
            }
        }
    }

    // The subscription's payment page: its address from the server, and how the payment ended
    // (a page opened later does not take an earlier end, its onDestroyView's null included)
    val successEvent = EventData<Unit?>()
    val failureEvent = MutableLiveData<Unit?>()
    var loadJob: kotlinx.coroutines.Job? = null

    suspend fun getPaymentLink() = PaymentLinkFetcher(this).fetch()
}
