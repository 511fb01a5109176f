package ru.dgis.sdk.coordinates

/**
 * Longitude coordinate.
 * @property value longitude
 */
data class Longitude(val value: Double = 0.0) {

    /**
     * Kept even though empty, so that extension functions can be declared on Longitude.Companion.
     */
    companion object
}
