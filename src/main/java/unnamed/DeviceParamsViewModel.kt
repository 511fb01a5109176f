package unnamed

import com.dorsaza.tanuki.data.network.ApiInterface

class DeviceParamsViewModel(
    val deviceParams: SettingsStoreHolder,
    val api: ApiInterface
) : ApiCallHelper() {

    /**
     * State and side effects are kept in two separate CacheMap instances.
     */
    val stateFlow = CacheMap(null)

    val sideEffectFlow = CacheMap(null)

    /** the payment kind of the card payment's analytics event. */
    val paymentTypeState = CacheMap<String?>(null)

}
