package ru.dgis.sdk.map

/**
 * 2D vector in screen logical pixels.
 */
data class ScreenPoint(
    val x: Float = 0.0f,
    val y: Float = 0.0f,
) {
    /**
     * Empty companion lets extension functions be attached to ScreenPoint.Companion.
     */
    companion object
}
