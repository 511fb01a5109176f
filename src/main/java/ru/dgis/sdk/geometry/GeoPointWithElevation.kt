/*
 * Pairs latitude and longitude with an elevation that defaults to Elevation(0F).
 */
package ru.dgis.sdk.geometry

import ru.dgis.sdk.coordinates.Latitude
import ru.dgis.sdk.coordinates.Longitude

data class GeoPointWithElevation(
    val latitude: Latitude,
    val longitude: Longitude,
    val elevation: Elevation = Elevation(0F)
) {
    companion object
}
