/*
 * Wraps a native polygon handle: the secondary constructor builds it from contour lists via a
 * static native call, and contours reads them back on each access.
 */
package ru.dgis.sdk.geometry

import ru.dgis.sdk.coordinates.GeoPoint

class PolygonGeometry(nativePtr: Long) : Geometry(nativePtr) {
    constructor(contours: List<List<GeoPoint>>) : this(_constructor(contours))

    val contours: List<List<GeoPoint>> get() = _contours()

    private external fun _contours(): List<List<GeoPoint>>

    companion object {
        @JvmStatic
        private external fun _constructor(contours: List<List<GeoPoint>>): Long
    }
}
