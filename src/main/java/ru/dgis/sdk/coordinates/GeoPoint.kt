package ru.dgis.sdk.coordinates

/**
 * Geo point is a pair of latitude and longitude.
 */
data class GeoPoint(val latitude: Latitude, val longitude: Longitude) {

    /**
     * Returns true if point is valid
     */
    fun isValid(): Boolean =
        CoordinatesGlobal.`$isValid`(this)

    /**
     * Kept even though empty, so that extension functions can be declared on GeoPoint.Companion;
     * removing it would break any such extension.
     */
    companion object
}
