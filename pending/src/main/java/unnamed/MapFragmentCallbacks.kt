/*
 * Routes one callback value for the map fragment according to the numeric type it was built with.
 * Type 0 places the marker and moves the camera, or moves the camera to the selected city's centre
 * when that city differs from the chosen address's city. Type 1 applies a marker state and type 2
 * sets the marker avatar from a logged-in user. Type 3 and every other type pass a city name to
 * onCityChanged. Each instance is bound to one fragment and one type.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AddressModel
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.data.network.model.response.findCity
import com.dorsaza.tanuki.ui.map.MapFragment2GIS
import com.dorsaza.tanuki.ui.view.CustomMarkerView
import timber.log.Timber

class MapFragmentCallbacks(
    val fragment: MapFragment2GIS,
    val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                var location = p1 as LatLng?
                if (location != null) {
                    fragment.setMarkerLocation(location)
                    val cities = fragment.mapViewModel().cities()
                    // Reads the selected city name through casts to StateHolder and ValueFlow,
                    // which throw if the store or flow has another type.
                    val cityName = ((fragment.mapViewModel().cityStore as StateHolder).cityState.flow as ValueFlow).value as String?
                    var cityLocation: LatLng? = null
                    if (cityName != null && cities != null) {
                        val city = cities.findCity(cityName)
                        if (city != null) {
                            val address = fragment.addressViewModel().selectedAddress.currentValue() as AddressModel?
                            val currentCityId = address?.city?.id
                            // The camera goes to the city centre only when the found city differs
                            // from the address's city and has both coordinates. For example, if
                            // the address is in city 5 and the selected city is 7 with lat/lon,
                            // the camera moves to city 7 while the marker stays at the incoming
                            // location.
                            if (currentCityId != city.id && city.lat != null && city.lon != null) {
                                // Clear the pending city value atomically
                                val holder = fragment.mapViewModel().addressSearch.store.state as StateHolder
                                // Compare-and-set retry: when another write lands between the read
                                // and the set, it tries again until pendingCity is set to null.
                                while (true) {
                                    val flow = holder.pendingCity
                                    val current = flow.value
                                    if (flow.compareAndSet(current, null)) break
                                }
                                cityLocation = LatLng(city.lat!!, city.lon!!)
                            }
                        }
                    }
                    // Without a city override, the camera uses the incoming location itself.
                    if (cityLocation != null) {
                        location = cityLocation
                    }
                    Timber.a.f("camera setPosition addressViewModel.selectedLocationLiveData - $location")
                    fragment.setCameraPosition(location)
                }
            }
            1 -> {
                val markerState = p1 as CustomMarkerView.MarkerState?
                Timber.a.f("camera markerState - $markerState")
                val markerView = fragment.view?.findViewById<CustomMarkerView>(R.id.customMarkerView)
                if (markerView != null) {
                    // A null state throws here, but only when the marker view is found.
                    markerView.setState(markerState!!)
                }
            }
            2 -> {
                val user = p1 as UserModel?
                if (fragment.sessionManager.isLoggedIn() && user != null) {
                    // The avatar URL is the config's image base URL with the path appended;
                    // without a login or an avatar path, nothing changes.
                    val path = user.avatar?.path
                    if (path != null) {
                        val markerView = fragment.view?.findViewById<CustomMarkerView>(R.id.customMarkerView)
                        markerView?.setAvatar(fragment.configProvider.config.imageBaseUrl() + path)
                    }
                }
            }
            // This branch and the else branch behave the same: p1 is cast to a non-null String, so
            // a null value throws.
            3 -> {
                val str = p1 as String
                fragment.onCityChanged(str)
            }
            else -> {
                val str = p1 as String
                fragment.onCityChanged(str)
            }
        }
    }
}
