package ru.dgis.sdk.coordinates

/**
 * Latitude coordinate.
 * @property value latitude
 */
data class Latitude(val value: Double = 0.0) {

    /**
     * Kept even though empty, so that extension functions can be declared on Latitude.Companion.
     */
    companion object
}
