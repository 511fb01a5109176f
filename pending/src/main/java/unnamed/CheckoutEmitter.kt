/*
 * Routes values from a flow to an OrderViewModel by mode: mode 0 posts the value as the basket
 * state, and any other mode treats it as a list of orders. In that case, after a one-second delay,
 * it takes the first completed order for the current brand. If there is no basket state yet, it
 * syncs the repository for that order's brand, and then it posts the order as an event.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.data.network.model.response.isCompleteStatus
import kotlinx.coroutines.delay

class CheckoutEmitter(private val viewModel: OrderViewModel, private val mode: Int) :
    FlowCollector2<Any> {

    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> viewModel.basketState.postValue(value as BasketModel)
            else -> checkCompletedOrders(value as List<OrderModel>)
        }
    }

    private suspend fun checkCompletedOrders(orders: List<OrderModel>) {
        delay(1000)
        val currentBrand = (viewModel.basketSettings as BasketSettingsViewModel).currentBrand()
        // First completed order, limited to the current brand when one is selected
        val completedOrder = orders.firstOrNull { currentOrder ->
            currentOrder.orderStatus?.isCompleteStatus() == true && (currentBrand == null || currentOrder.brand?.id == currentBrand.id)
        }
        if (completedOrder != null) {
            val brand = completedOrder.brand ?: throw IllegalArgumentException("Required value was null.")
            if (viewModel.basketState.value == null) {
                viewModel.orderRepository.sync(deliveryAddress = null, brandId = brand.id, orderId = 0L)
            }
            viewModel.orderEvents.postValue(completedOrder)
        }
    }
}
