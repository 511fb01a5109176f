package unnamed

import com.dorsaza.tanuki.core.model.UserAddressesLoadStatus
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The activity's view of the user's delivery addresses. */
class AddressManViewModel : BaseViewModel() {
    val addressesState = CacheMap<UserAddressesLoadStatus>()
    val selectedAddress = ProfileHolder.selectedAddress

    // the splash waits for this status on every start, not only after the onboarding
    init { loadUserAddresses() }

    /** FILLED when an address is picked for delivery already, or the signed-in user has saved ones (loaded from the server); else EMPTY. */
    fun loadUserAddresses() = launchScope().launch {
        val koin = GlobalContext.get()
        if (selectedAddress.value == null && !koin.get<AppPreferences>().getToken().isNullOrEmpty()) {
            val saved = runCatching { koin.get<ApiInterface>().userAddresses().await().body() }.getOrNull()
            if (saved != null) koin.get<AddressRepository>().addressesState.value = saved.map { it.toModel() }
        }
        val filled = selectedAddress.value != null || koin.get<AddressRepository>().addressesState.value.orEmpty().isNotEmpty()
        addressesState.value = if (filled) UserAddressesLoadStatus.FILLED else UserAddressesLoadStatus.EMPTY
    }
}
