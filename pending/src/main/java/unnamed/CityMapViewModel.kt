/*
 * Holds map-screen location state. The region, region code and marker state holders are the
 * address repository implementation's own, so both sides see the same values; the other holders
 * are local. Creating the view model starts a flow observer in its scope. On each map move,
 * onLocationChanged switches the marker to loading, stores the new target, replaces the running
 * lookup job with one launched for that target and timestamp, then passes a new
 * ContextHolder3Marker to the session store's setCart.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.ui.view.CustomMarkerView

class CityMapViewModel(
    val citiesRepository: CityPreferences,
    val addressRepository: AddressRepository,
    val fetchRegionInfoUseCase: FetchRegionInfoUseCase,
    val sessionStore: TokenStore,
    val profileSessionStore: ProfileSessionStore,
) : BaseViewModel() {

    /**
     * Job of the latest lookup started by onLocationChanged; each call cancels it and stores the
     * new one.
     */
    var loadJob: LaunchedJob? = null

    val selectedCityState: ContextHolder3<Any?> =
        ContextHolder3<Any?>()

    var pendingJob: LaunchedJob? = null

    val targetLocationState = ContextHolder3<LatLng?>()

    val regionState: ContextHolder3<String?> =
        (addressRepository as AddressRepositoryImpl).region

    val loadingState:
            ContextHolder3<Boolean> = ContextHolder3()

    val errorState =
        ContextHolder3<String?>()

    val regionCodeSource =
        (addressRepository as AddressRepositoryImpl).regionCode

    val resultState =
        ContextHolder3<LocationInfo?>()

    val markerState: ContextHolder3<CustomMarkerView.MarkerState> =
        (addressRepository as AddressRepositoryImpl).markerState

    init {

        // Launched once in init on the view model scope, so the observer runs for the view model's
        // lifetime.
        AppDispatchers.launch(
            ViewModelScopes.scopeOf(this),
            null,
            null,
            FlowObserverSuspend(this, null),
            3
        )
    }

    fun onLocationChanged(
        target: LatLng,
        timestamp: Long
    ) {

        val current = targetLocationState.get()?.a

        // same latitude: the value is only read again, the update still runs
        if (current != null && target.a == current) targetLocationState.get()

        (addressRepository as AddressRepositoryImpl)
            .hideLoadingAnimation(
                CustomMarkerView.MarkerState.LOADING
            )

        // Stored before the lookup is launched, so targetLocationState already holds this target
        // while the lookup runs.
        targetLocationState.set(target)

        // Cancelling first leaves only the newest target's lookup in loadJob; with quick map
        // moves, each earlier job is cancelled as the next one starts.
        loadJob?.cancel(null)

        loadJob = AppDispatchers.launch(
            coroutineScope(),
            null,
            null,
            OnLocationChangedSuspend(
                timestamp,
                this,
                target,
                null
            ),
            3
        )

        (profileSessionStore as CheckoutStore)
            .setCart(ContextHolder3Marker())
    }
}
