package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Carries the closest point as both viewport and map coordinates.
 */
data class RenderedObjectInfo(
    val closestViewportPoint: ScreenPoint,
    val closestMapPoint: GeoPointWithElevation,
    val item: RenderedObject,
) {
    companion object
}
