/*
 * Runs the logout reset by reaching through its owner into each repository, store and view model,
 * writing empty, null, false or default values into their state holders and stored preferences.
 * Most collaborators are downcast to their concrete implementations to reach these fields. If one
 * holds a different implementation, that cast throws ClassCastException partway through, and the
 * steps before it stay applied. The steps run in the order written, and the ProfileResetEvent is
 * dispatched last, after every state below has been reset.
 */
package unnamed

import com.dorsaza.tanuki.core.model.WheelStatus

class ClearSessionCoroutine(val owner: LogOutUserUseCase) {

    // Resets the stored user data and every cached user state on logout.
    suspend operator fun invoke() {
        // The cached orders are reset to a fresh mutable list and the exposed order state to an
        // empty list, so both views of orders start out empty.
        val orderRepo = owner.orderRepository as OrderRepositoryImpl
        orderRepo.cachedOrders.update(mutableListOf())
        orderRepo.orderState.update(emptyList())

        val profileRepo = owner.profileRepository as ProfileRepositoryImpl
        profileRepo.stateCache.clear()
        val appPreferences = profileRepo.appPreferences
        // The secret, token and phone are written as null through PreferenceWriter, and
        // setAuthorized(false) runs after them, so the flag drops only once those values are gone.
        PreferenceWriter.put(appPreferences, "secret", null)
        PreferenceWriter.put(appPreferences, "token", null)
        PreferenceWriter.put(appPreferences, "phone", null)
        appPreferences.setAuthorized(false)
        // Unlike the neighbouring keys, brand is written as the serializer's output for null
        // rather than as a null value.
        PreferenceWriter.put(appPreferences, "brand", appPreferences.gson.toJson(null as Any?))
        PreferenceWriter.put(appPreferences, "saved_baskets", null)
        (profileRepo.localStore as LocalStoreImpl).clearAll()

        // The profile is set to null only after the stored credentials and the local store have
        // been cleared.
        profileRepo.setProfile(null)

        owner.cacheHolder.cacheMap.update(false)
        owner.apiProvider.setItems(emptyList())
        // Both connectivity state values are nulled first, and then the queued pending requests
        // are dropped.
        owner.connectivityStore.setState(null, null)
        owner.connectivityStore.pendingRequests.clear()
        owner.apiRepository.cache.update(mutableMapOf())

        // The menu, auth, checkout and event-bus collaborators are all cast to AppStateStore, and
        // each is reset only through the fields used here.
        val menuSession = owner.menuSessionStore as AppStateStore
        menuSession.favoriteItems.clear()
        menuSession.eventChannel.update(null)
        menuSession.resultChannel.update(null)
        owner.menuHolder.menuState.update(emptyList())
        val authSession = owner.authSessionStore as AppStateStore
        authSession.loadState.update(false)
        authSession.errorState.update(false)
        authSession.isRefreshing.update(false)
        authSession.userState.update(null)
        authSession.profileState.update(null)
        authSession.selectedItem.update(null)
        authSession.isLoading.update(false)
        val settingsVm = owner.settingsViewModel
        settingsVm.loadingState.update(null)
        settingsVm.dataState.update(null)
        settingsVm.errorState.update(null)
        settingsVm.eventState.update(null)
        val promoRepository = owner.promoRepository as PromoRepositoryImpl
        promoRepository.loadingState.update(null)
        // The wheel status goes back to WheelStatus.DEFAULT rather than to null.
        promoRepository.wheelStatus.update(WheelStatus.DEFAULT)
        (owner.checkoutStore as AppStateStore).isSubmitting.update(false)
        val basketsRepo = owner.basketsRepository as BasketsRepositoryImpl
        basketsRepo.basketsState.update(null)
        // saved_baskets is also cleared in the baskets repository's own settings store, in
        // addition to the earlier write to the app preferences.
        PreferenceWriter.put(basketsRepo.settingsStore, "saved_baskets", null)
        (owner.eventBus as AppStateStore).dispatch(ProfileResetEvent())
    }
}
