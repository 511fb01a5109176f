/*
 * Pairs the latest order state with the websocket repository's connection state in an
 * OrderStateCombiner. It exposes the result as a StateFlow shared in this object's scope, with
 * false as its starting value.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.response.OrderState

class OrderStatusMonitor(
    wssRepository: WssRepository,
) : CloseableRegistry() {

    val orderStateFlow = DimensionUtils.createState<OrderState?>(null)

    /**
     * The cast throws ClassCastException for any WssRepository that is not a WssRepositoryImpl.
     */
    val orderStateShared = FlowOperators.toStateFlow(
        CombinedFlow(
            orderStateFlow,
            (wssRepository as WssRepositoryImpl).connectionState,
            OrderStateCombiner(3, 1, null)
        ),
        ScopeUtils.scopeOf(this),
        SharingPolicies.whileSubscribed(2, 5000L),
        false
    )

    companion object {
        // The six states from PLACED through DELIVERED, kept in this order; OrderState values not
        // listed here are left out.
        val activeOrderStates = ArrayUtils.listOfItems(
            OrderState.PLACED,
            OrderState.PREPARING,
            OrderState.COMPLETE,
            OrderState.RECEIVED,
            OrderState.DELIVERING,
            OrderState.DELIVERED,
        )
    }
}
