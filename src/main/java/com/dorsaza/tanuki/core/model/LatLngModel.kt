/*
 * Coordinate pair with non-null values, so getLatLng always returns a LatLng for it.
 */
package com.dorsaza.tanuki.core.model

data class LatLngModel(
    override val lat: Double,
    override val lon: Double
) : Location {
}
