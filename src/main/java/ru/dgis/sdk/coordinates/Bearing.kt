package ru.dgis.sdk.coordinates

/**
 * Bearing angle.
 * @property value angle value.
 */
data class Bearing(val value: Double = 0.0) {

    /**
     * Kept even though empty, so that extension functions can be declared on Bearing.Companion;
     * removing it would break any such extension.
     */
    companion object
}
