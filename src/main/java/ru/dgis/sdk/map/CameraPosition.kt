/*
 * Holds a camera's geographic point and zoom, with tilt and bearing set to zero when they are
 * omitted.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.coordinates.Bearing
import ru.dgis.sdk.coordinates.GeoPoint

data class CameraPosition(
    val point: GeoPoint,
    val zoom: Zoom,
    val tilt: Tilt = Tilt(0f),
    val bearing: Bearing = Bearing(0.0),
) {
    internal companion object
}
