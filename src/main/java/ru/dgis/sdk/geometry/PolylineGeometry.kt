/*
 * Wraps a native polyline handle, built from a point list by a static native call and read back
 * through points on each access.
 */
package ru.dgis.sdk.geometry

import ru.dgis.sdk.coordinates.GeoPoint

class PolylineGeometry(nativePtr: Long) : Geometry(nativePtr) {
    constructor(points: List<GeoPoint>) : this(_constructor(points))

    val points: List<GeoPoint> get() = _points()

    private external fun _points(): List<GeoPoint>

    companion object {
        @JvmStatic
        private external fun _constructor(points: List<GeoPoint>): Long
    }
}
