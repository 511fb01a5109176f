package ru.dgis.sdk.map

/**
 * Distance in screen logical pixels.
 */
data class ScreenDistance(
    val value: Float = 0.0f,
) {
    /**
     * Empty companion lets extension functions be attached to ScreenDistance.Companion.
     */
    companion object
}
