/*
 * Declares a BasketActions built from basket and stop-list use cases; getLastBasketUseCase is a
 * constructor parameter, not a stored property.
 */
package unnamed

class BasketTaskScheduler(
    private val patchBasketUseCase: PatchBasketUseCase,
    private val fillBasketUseCase: FillBasketUseCase,
    private val reloadListByBasketModelUseCase: ReloadListByBasketUseCase,
    private val loadStopListUseCase: LoadStopListUseCase,
    getLastBasketUseCase: GetLastBasketUseCase
) : BasketActions
