/*
 * Exposes a Boolean flag built from an order state that can be set from outside and the
 * repository's socket state. OrderStatusTransform recomputes the flag whenever either flow emits.
 * The result starts as false and stays shared in viewModelScope while there are subscribers, and
 * for 5000 ms after the last one leaves.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorsaza.tanuki.data.network.model.response.OrderState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class OrderStatusViewModel(
    wssRepository: WssRepository,
) : ViewModel() {

    /**
     * Public and mutable so the current order state can be assigned from outside. It starts at
     * null, and each new value triggers the combined flag again.
     */
    val orderStatusFlow =
        MutableStateFlow<OrderState?>(null)

    // combines the order state with the socket state into a flag
    val orderStatus: StateFlow<Boolean> =
        orderStatusFlow
            .combine(
                wssRepository.socketState,
                OrderStatusTransform(3, 0, null) as suspend (Any?, Any?) -> Boolean,
            )
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                false,
            )

    companion object {
        // Six order states grouped as active, kept in the companion object so they can be read
        // without a view model instance.
        val ACTIVE_ORDER_STATES =
            listOf(
                OrderState.PLACED,
                OrderState.PREPARING,
                OrderState.COMPLETE,
                OrderState.RECEIVED,
                OrderState.DELIVERING,
                OrderState.DELIVERED,
            )
    }
}
