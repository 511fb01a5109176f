/*
 * Immutable main-screen state grouping header, body and bottom data with the delivery type.
 */
package unnamed

data class MainState(
    val homeHeaderData: HomeHeaderData,
    val homeBodyData: HomeBodyData,
    val bottomState: HomeBottomData,
    val deliveryType: OrderDeliveryType
) : BaseState()
