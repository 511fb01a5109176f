package unnamed

import com.dorsaza.tanuki.core.model.UserAddressesLoadStatus

/** The activity's view of the user's delivery addresses. */
class AddressManViewModel : BaseViewModel() {
    val addressesState = CacheMap<UserAddressesLoadStatus>()
    val selectedAddress = ProfileHolder.selectedAddress

    // the splash waits for this status on every start, not only after the onboarding
    init { loadUserAddresses() }

    /** Tells whether the signed-in user has a delivery address saved. */
    fun loadUserAddresses() = addressesState.postValue(if (selectedAddress.value == null) UserAddressesLoadStatus.EMPTY else UserAddressesLoadStatus.FILLED)
}
