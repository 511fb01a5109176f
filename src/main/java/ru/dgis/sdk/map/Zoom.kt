package ru.dgis.sdk.map

/**
 * Map zoom value.
 */
data class Zoom (
    val value: Float = 0.0f
) {
    /**
     * Declared empty so extension functions can be attached to Zoom.Companion.
     */
    companion object
}
