package ru.dgis.sdk.map

/**
 * 2D vector of screen coordinates shift.
 */
data class ScreenShift(
    val dx: Float = 0.0f,
    val dy: Float = 0.0f,
) {
    /**
     * Empty companion lets extension functions be attached to ScreenShift.Companion.
     */
    companion object
}
