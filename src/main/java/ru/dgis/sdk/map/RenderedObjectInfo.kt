/*
 * Holds a rendered object with its closest viewport point and its closest map point.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.geometry.GeoPointWithElevation

data class RenderedObjectInfo(
    val closestViewportPoint: ScreenPoint,
    val closestMapPoint: GeoPointWithElevation,
    val item: RenderedObject,
) {
    companion object
}
