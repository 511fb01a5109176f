/*
 * View model that picks the promo with the given id from the repository's already loaded promo
 * list and listens to the basket state until onCleared.
 */
package unnamed

import com.dorsaza.tanuki.feature.autopromo.AutoPromo

class PromoRecommendation(
    val promoId: Int?,
    val menuViewModel: BasketMenuViewModel,
    val recommendationRouter: RecommendationsLoader,
    promoRepository: PromoRepository,
) : BaseViewModel() {
    /**
     * Evaluated once at construction: null when promoId is null, the list is not in a loaded
     * state, or no id matches.
     */
    @Suppress("UNCHECKED_CAST")
    val promo: AutoPromo? =
        ((((promoRepository as AutoPromoRepository).promoListFlow.state as MutableFlowState<*>).value
            as? LoadedState<*>)?.data as List<AutoPromo>?)
            ?.firstOrNull {
                promoId != null && it.id == promoId
            }
    val promoState = createFlowState(EmptyValue)
    val promoStateAdapter = CitiesStateReader(promoState)

    val promoListener = ChangeListener(this, 17)
    init {
        menuViewModel.basketState.observe(ObserverAdapter(promoListener, 0.toByte(), '\u0000'))
    }
    public override fun onCleared() {
        menuViewModel.basketState.removeObserver(ObserverAdapter(promoListener, 0.toByte(), '\u0000'))
    }
}
