/*
 * Exposes recommendation state combined from menu and basket state by BasketOrderLambda. The flow
 * is started in this view model's scope with both SubscriptionPolicy values set to 5000, and it
 * begins as Hidden. Recommendation intents become basket actions or one-off effects.
 */
package unnamed

import com.dorsaza.tanuki.core.model.toOrderItemModel

class RecommendationViewModel(
    val recommendationInteractor: RecommendationsLoader,
    val deviceParams: SettingsStoreHolder,
    val basketInteractor: MenuViewActions,
    val productRepository: ProductRepository,
    menuRepository: ConnectivityStore,
    basketSessionStore: BasketSessionStore
) : CloseableRegistry() {

    val intentHandler = CoroutineErrorHandler(this)
    val effects = SharedFlows.create(0, 0, null, 7)
    val effectFlow = ReceiveFlow(effects)

    val state = AwaitHelper.toStateFlow(
        Flow3(
            CoroutineLauncher.toFlow(menuRepository.menuState),
            CoroutineLauncher.toFlow((basketSessionStore as CheckoutStore).basketState),
            BasketOrderLambda(this, null, 0)
        ),
        CoroutineScope2.scopeOf(this),
        (5 * 1000L).let { SubscriptionPolicy(it, it) },
        RecommendationState(RecommendationsHidden)
    )

    companion object {
        @JvmStatic
        suspend fun handleIntent(viewModel: RecommendationViewModel, intent: ProductEvent, productId: Int): Any {
            val productModel =
                viewModel.productRepository.findProduct(productId, null)
                    ?: throw Exception("can't find product by id")
            val basketInteractor = viewModel.basketInteractor
            when (intent) {
                is RecommendationAuthorize -> BasketActions.addProduct(basketInteractor, productModel)
                is RecommendationAddToBasket -> (basketInteractor as BasketMenuViewModel).addOrderItem(
                    productModel.toOrderItemModel(), false)
                is RecommendationNavigateToQuickOrder -> BasketActions.addProduct(basketInteractor, productModel)
                is RecommendationNavigateToProduct -> viewModel.effects.emit(NavigateToProduct(productModel))
                else -> throw NoWhenBranchMatchedException()
            }
            viewModel.effects.emit(ProductSelectedResult())
            return Unit
        }
    }
}
