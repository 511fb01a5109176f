/*
 * Holds the settings for one map marker as an immutable value; only position and icon have no
 * defaults, and equality compares every field, userData included.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.LevelId
import ru.dgis.sdk.geometry.GeoPointWithElevation

/**
 * Defaults give a centred anchor (0.5, 0.5), full opacity, z-index 0 and a visible, non-draggable
 * marker.
 */
public data class MarkerOptions(
    val position: GeoPointWithElevation,
    val icon: Image?,
    val iconMapDirection: MapDirection? = null,
    val anchor: Anchor = Anchor(0.5f, 0.5f),
    val text: String? = null,
    val textStyle: TextStyle? = null,
    val iconOpacity: Opacity = Opacity(1.0f),
    val visible: Boolean = true,
    val draggable: Boolean = false,
    val iconWidth: LogicalPixel = LogicalPixel(0.0f),
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
    val animatedAppearance: Boolean = true,
    val levelId: LevelId? = null,
) {
    public companion object
}
