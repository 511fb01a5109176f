package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation

class Projection internal constructor(
    nativePtr: NativePointer,
) : NativeObject(nativePtr) {
    /**
     * Results are nullable, so a point may have no counterpart and callers must handle null.
     */
    external fun mapToScreen(point: GeoPoint): ScreenPoint?

    external fun mapToScreen(point: GeoPointWithElevation): ScreenPoint?

    external fun screenToMap(point: ScreenPoint): GeoPoint?

    companion object
}
