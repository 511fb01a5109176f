package ru.dgis.sdk.map

/**
 * Device density, that is equal to the number of logical pixels per
 * physical millimeter.
 */
data class DeviceDensity (
    val value: Float = 0.0f
) {
    /**
     * This empty companion lets companion extension functions be declared for the type.
     */
    companion object
}
