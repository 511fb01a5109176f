/*
 * Applies a promotion by telling the presenter's basket interactor to refill the basket. It passes
 * applyPromotion as true, a timeout of 250, and the presenter's scope and handlers.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BasketModel

suspend fun applyPromotion(
    presenter: BasketMenuViewModel,
    model: BasketModel,
) {
    // The cast throws ClassCastException if basketUseCases is not a BasketInteractor.
    val basketFiller = (presenter.basketUseCases as BasketInteractor).patchBasketUseCase

    basketFiller.fillBasket(
        model = model,
        applyPromotion = true,
        timeout = 250L,
        scope = DimensionResolver.scopeOf(presenter),
        successHandler = presenter.basketSuccessHandler,
        errorHandler = presenter.basketErrorHandler
    )
}
