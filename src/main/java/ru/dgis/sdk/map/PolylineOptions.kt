/*
 * Immutable polyline settings: only the point list is required, and every other property has a
 * default, for example a width of one logical pixel and a z-index of zero.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.LevelId
import ru.dgis.sdk.coordinates.GeoPoint

data class PolylineOptions(
    val points: List<GeoPoint>,
    val width: LogicalPixel = LogicalPixel(1f),
    val color: Color = Color(),
    val erasedPart: Double = 0.0,
    val dashedPolylineOptions: DashedPolylineOptions? = null,
    val gradientPolylineOptions: GradientPolylineOptions? = null,
    val visible: Boolean = true,
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
    val levelId: LevelId? = null,
) {
    companion object
}
