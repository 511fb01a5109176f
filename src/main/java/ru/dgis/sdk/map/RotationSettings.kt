package ru.dgis.sdk.map

/**
 * Map rotation settings via two-finger touches.
 */
data class RotationSettings(
    /**
     * Minimum change in degrees between finger positions to recognize map rotation start.
     */
    val angleDiffDeg: Float,

    /**
     * Minimum change in distance between fingers to recognize map scale start.
     *
     * Physical units are millimeters.
     */
    val distanceDiffMm: Float,

    /**
     * Minimum change in degrees between finger positions to recognize scaling in map scale mode start.
     */
    val angleDiffInScalingDeg: Float,

    /**
     * Minimum change in distance between fingers to recognize map scale in map scale mode start.
     *
     * Physical units are millimeters.
     */
    val distanceDiffInScalingMm: Float,
) {
    /**
     * No defaults exist, so all four thresholds must be given; angles are in degrees and distances
     * in millimetres.
     */
    companion object
}
