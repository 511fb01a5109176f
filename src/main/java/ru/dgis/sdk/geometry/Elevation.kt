/*
 * Holds a point's height as a Float, zero by default.
 */
package ru.dgis.sdk.geometry

data class Elevation(
    val value: Float = 0F
) {
    companion object
}
