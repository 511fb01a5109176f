/*
 * Keeps order-related state holders and loads orders and order details through ApiInterface. Both
 * loaders run the call inside awaitResult, throw the error of a Result.Error and return the data
 * of a Result.Success, so callers get either data or an exception.
 */
package unnamed

import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.isActiveStatus
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.Result
import timber.log.Timber

class OrderRepository(private val api: ApiInterface) : BaseRepository(),
    OrderStateHolder {
    val orderState = hc1<OrderModel>()
    private val cachedOrders = hc1<MutableList<OrderModel>>()
    val detailsState = hc1<Any?>(null)
    val errorState = hc1<Throwable?>(null)
    val progressState = hc1<Any?>(null)

    @Synchronized
    fun updateCachedOrder(newItem: OrderModel) {
        val orders = cachedOrders.d() ?: return
        Timber.a.b("order !!! update - ${newItem.id}")
        orders.removeAll { it.id == newItem.id }
        if (newItem.isActiveStatus()) {
            orders.add(newItem)
        }
        // publish a copy of the updated list
        cachedOrders.j(orders.toMutableList())
    }

    suspend fun loadOrderDetails(orderId: Int) = when (val result = awaitResult {
        api.getOrderDetails(orderId).parseResponse()
    }) {
        is Result.Error -> throw result.error
        is Result.Success -> result.data
    }

    suspend fun loadOrders() = when (val result = awaitResult {
        api.getOrders().parseResponse()
    }) {
        is Result.Error -> throw result.error
        is Result.Success -> result.data
    }
}
