/*
 * Parameters for Polygon's native factory; only contours is required, others default to zero
 * width, z-index 0, visible.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.LevelId
import ru.dgis.sdk.coordinates.GeoPoint

data class PolygonOptions(
  val contours: List<List<GeoPoint>>,
  val color: Color = Color(),
  val strokeWidth: LogicalPixel = LogicalPixel(0.0f),
  val strokeColor: Color = Color(),
  val visible: Boolean = true,
  val userData: Any? = null,
  val zIndex: ZIndex = ZIndex(0),
  val levelId: LevelId? = null,
)
