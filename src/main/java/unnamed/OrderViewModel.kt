package unnamed

import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.launch

/**
 * The user's orders as the server lists them (newest first): [lastOrder] holds them, [orders] is
 * true while they load; [selectedId] is the order whose details open next.
 */
class OrderViewModel(private val api: ApiInterface) : BaseViewModel() {

    val lastOrder = CacheMap<List<OrderModel>>()
    val orders = CacheMap(false)
    val selectedId = CacheMap<Int?>(null)

    fun clear() = lastOrder.setImmediately(emptyList())

    /** Picks the order [id] of the list: the order details show it. */
    fun setId(id: Int) {
        selectedId.set(id)
        ProfileHolder.orderDetails.value = lastOrder.value?.firstOrNull { it.id == id }
    }

    /** Loads the orders; [limit] keeps only the newest ones when given. */
    fun getLast(limit: Int?) {
        orders.set(true)
        launchScope().launch {
            val list = runCatching { api.orders().await() }.getOrNull()?.body()?.map { it.toModel() }
            if (list != null) lastOrder.set(if (limit == null) list else list.take(limit))
            orders.set(false)
        }
    }
}
