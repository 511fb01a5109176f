package ru.dgis.sdk.map

/**
 * Device ppi (pixels per inch), that is equal to the number
 * of logical pixels per physical inch.
 */
data class DevicePpi (
    val value: Float = 0.0f
) {
    /**
     * This empty companion lets companion extension functions be declared for the type.
     */
    companion object
}
