/*
 * Immutable, all-nullable state: back-navigation effect, city list, map position and title.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng

data class CitiesViewState(
    val navigation: NavigateBackEffect?,
    val cities: List<CityItem>?,
    val latLng: LatLng?,
    val title: String?,
)
