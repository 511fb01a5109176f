package ru.dgis.sdk.map

/**
 * Customizable parameters of scaling gesture.
 *
 * @param scaleRatioThreshold It is used to determine whether pinch-zoom will affect the map scale level.
 * If the ratio between next scale delta in by scaleRatioThreshold greater than the current scale delta,
 * the map scale level will be changed, otherwise it will remain the same at the moment.
 * @param scaleRatioThresholdInRotation Similar to the previous parameter, but will be used when the map is rotated.
 */
data class ScalingSettings(
    val scaleRatioThreshold: Float,
    val scaleRatioThresholdInRotation: Float,
) {
    /**
     * Empty companion lets extension functions be attached to ScalingSettings; use copy() to
     * change one threshold and keep the other.
     */
    companion object
}
