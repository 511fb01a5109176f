/*
 * Converts map points, with or without elevation, to screen points, and screen points back to map
 * points, all in native code.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.coordinates.GeoPoint
import ru.dgis.sdk.geometry.GeoPointWithElevation

class Projection internal constructor(
    nativePtr: NativePointer,
) : NativeObject(nativePtr) {
    /**
     * Each conversion returns a nullable point, so callers must handle a null result.
     */
    external fun mapToScreen(point: GeoPoint): ScreenPoint?

    external fun mapToScreen(point: GeoPointWithElevation): ScreenPoint?

    external fun screenToMap(point: ScreenPoint): GeoPoint?

    companion object
}
