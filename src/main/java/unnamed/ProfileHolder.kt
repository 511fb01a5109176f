package unnamed

import org.koin.core.context.GlobalContext

/** The selected delivery address of the signed-in user. */
object ProfileHolder {
    val selectedAddress: CacheMap<com.dorsaza.tanuki.core.model.UserAddressModel?> get() = GlobalContext.get().get<AddressRepository>().selectedAddress

    /** The order whose details open next, as the profile's lists and the main screen pick it. */
    val orderDetails = CacheMap<com.dorsaza.tanuki.core.model.OrderModel?>()

    /** Makes the first saved address the selected one, then calls [wasSelect]. */
    fun selectAddress(wasSelect: () -> Unit) {
        val addresses = GlobalContext.get().get<AddressRepository>()
        if (addresses.currentAddress() == null) addresses.addressesState.value?.firstOrNull()?.let { addresses.selectAddress(it) }
        wasSelect()
    }
}
