/*
 * Starts a brand menu load as a coroutine job and keeps that job so a later call can cancel it.
 */
package unnamed

class BrandMenuLoader(
    @JvmField val brandRepository: BrandRepository,
    @JvmField val stopListRepository: StopListRepository,
    @JvmField val userAddressesRepository: UserAddressesRepository,
    menuRepository: MenuRepository
) {
    @JvmField val menuState: ContextHolder3 = menuRepository.menuState
    @JvmField var job: CoroutineJobRef? = null

    fun load(brandId: Long, scope: LaunchScope, listener: () -> Unit, showLoaderListener: (Boolean) -> Unit) {
        // The loader is shown before any cancel or launch, and showLoaderListener is also handed
        // to the fetcher along with listener.
        showLoaderListener(true)
        // Only one load runs at a time: the previous job is cancelled first
        job?.cancel(null)
        job = CoroutineLauncher.launch(scope, null, null, BrandDeliveryOptionsFetcher(brandId, this, listener, showLoaderListener, null), 3)
    }
}
