package unnamed

import android.location.Location
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The activity's shared state that screens watch: whether the user is signed in. */
class CommonViewModel : BaseViewModel() {
    val authorized = CacheMap<Boolean>()
    // the device's last fix and the user's addresses, as the brand screen follows them
    val currentLocation = CacheMap<Location>()
    val addresses = CacheMap<List<UserAddressModel>>()

    // the saved addresses as the find-address sheet loads them (none for a guest), and the one picked there
    val selectedAddress = CacheMap<UserAddressModel?>()
    val loadingState = CacheMap(false)
    val userCity = CacheMap<String>()

    fun loadAddresses(delayMs: Long) = launchScope().launch {
        delay(delayMs)
        loadingState.value = true
        val saved = runCatching { GlobalContext.get().get<ApiInterface>().userAddresses().await().body() }.getOrNull()
        addresses.value = saved.orEmpty().map { it.toModel() }
        loadingState.value = false
    }

    // the order that the order detail opens on, cleared before an order is repeated
    val orderDetails: CacheMap<OrderModel?> get() = ProfileHolder.orderDetails

    /** asks the server to cancel the order [id] (then shows it again); [callback] gets the refusal, or null. */
    fun cancelOrder(id: Int, callback: (String?) -> Unit) = launchScope().launch {
        val api = GlobalContext.get().get<ApiInterface>()
        val response = runCatching { api.cancelOrder(id).await() }.getOrNull()
        if (response?.isSuccessful == true) runCatching { api.order(id).await().body() }.getOrNull()?.let { orderDetails.value = it.toModel() }
        callback(if (response?.isSuccessful == true) null else response?.let { parseErrorResponse(it.errorBody()).message } ?: "no connection")
    }

    fun resetOrderState() {
        orderDetails.value = null
    }

    fun selectAddress(address: UserAddressModel) {
        selectedAddress.value = address
    }
}
