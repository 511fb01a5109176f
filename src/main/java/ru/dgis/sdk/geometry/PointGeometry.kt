/*
 * Wraps a native point geometry built from a point with or without elevation; point reads the
 * stored value back as PointGeometryData.
 */
package ru.dgis.sdk.geometry

import ru.dgis.sdk.coordinates.GeoPoint

class PointGeometry internal constructor(nativePtr: Long) : Geometry(nativePtr) {
    constructor(point: GeoPoint) : this(_constructor(point))
    /**
     * A separate native overload carries the elevation; the GeoPoint form passes none.
     */
    constructor(point: GeoPointWithElevation) : this(_constructor(point))

    /**
     * Точка, хранящаяся в геометрии.
     */
    val point: PointGeometryData
        get() = _point()

    companion object {
        @JvmStatic
        private external fun _constructor(point: GeoPoint): Long
        @JvmStatic
        private external fun _constructor(point: GeoPointWithElevation): Long
    }

    private external fun _point(): PointGeometryData
}
