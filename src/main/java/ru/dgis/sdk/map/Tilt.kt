/*
 * Wraps a single float tilt value, defaulting to zero, as a data class.
 */
package ru.dgis.sdk.map

data class Tilt (
    val value: Float = 0.0f
) {
    companion object
}
