/*
 * Builds one of two kinds of state from a pair of inputs, chosen by index. Index 0 turns a basket
 * and a favourite brand into recommendation state, using host as an ApiService. Any other index
 * merges an order response into an order and wraps it in SessionState, using host as a FlowOwner
 * for cancel settings. invoke casts both arguments to match the chosen path.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.isNotAvailableForOrder
import com.dorsaza.tanuki.data.network.model.response.OrderResponseShort
import com.dorsaza.tanuki.data.network.model.response.toModel

class BasketOrderLambda(
    val host: Any,
    val index: Int,
) {
    // Index 0 builds basket recommendations, any other index refreshes an order
    suspend operator fun invoke(first: Any?, second: Any?): Any = when (index) {
        0 -> invokeBasket(first as BasketModel?, second as BrandModel?)
        else -> invokeOrder(first as OrderModel, second as OrderResponseShort?)
    }

    fun invokeBasket(basket: BasketModel?, favouriteBrand: BrandModel?): BasketRecommendationsState {
        if (basket == null) return BasketRecommendationsState(NoRecommendations.default)
        val host = host as ApiService
        // Each recommendation gets the current settings options, then distinctBy keeps the first
        // item for each id.
        val uniqueRecommendations = host.recommendationInteractor.getRecommendations(basket)
            ?.map { product -> product.toRecommendation(host.deviceParams.settings.currentOptions()) }
            ?.distinctBy { it.id }

        val recommendationModel = when {
            favouriteBrand.isNotAvailableForOrder() -> NoRecommendations.default
            uniqueRecommendations != null && uniqueRecommendations.isNotEmpty() -> RecommendationsList(FrozenList.copyOf(uniqueRecommendations))
            else -> NoRecommendations.default
        }
        return BasketRecommendationsState(recommendationModel)
    }

    fun invokeOrder(prev: OrderModel, res: OrderResponseShort?): SessionState {
        // Only a strictly newer response is applied; on an equal timestamp the stored order is
        // kept and cancellation falls back to the config check below.
        if (res != null && res.timestamp > prev.timestamp) {
            val order = prev.copy(
                viewDeliveryDate = res.viewDeliveryDate,
                deliveryPeriod = res.deliveryPeriod.toModel(),
                orderStatus = res.orderStatus,
                deliveryText = res.deliveryText,
                message = res.message,
            )
            return SessionState(order, res.isCanBeCanceled)
        }

        val host = this.host as FlowOwner
        val config = host.refs.appConfigRepository.getConfig()
        // All three must hold; a null isCanBeCanceled counts as false.
        val canBeCanceled = config != null && config.canCancelOrder && prev.isCanBeCanceled == true

        return SessionState(prev, canBeCanceled)
    }
}
