package ru.dgis.sdk.map

/**
 * View options to draw polyline with dash pattern.
 */
data class DashedPolylineOptions(
    /**
     * The dash length to use when line is styled with dash pattern.
     * When this property is set to 0, the line is not dashed.
     */
    val dashLength: LogicalPixel = LogicalPixel(5.0f),
    /**
     * The dash space length to use when line is styled with dash pattern.
     * When this property is set to 0, the line is not dashed.
     */
    val dashSpaceLength: LogicalPixel = LogicalPixel(2.0f),
) {
    /**
     * This empty companion lets companion extension functions be declared for the type.
     */
    companion object
}
