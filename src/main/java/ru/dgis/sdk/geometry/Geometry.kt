package ru.dgis.sdk.geometry

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.coordinates.GeoPoint
import ru.dgis.sdk.coordinates.GeoRect

/**
 * Open base class; subclasses pass their native pointer up through this constructor to
 * NativeObject.
 */
open class Geometry internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    external fun intersects(geometry: Geometry): Boolean

    /**
     * @return Тип геометрии
     */
    val kind: GeometryKind
        get() = _kind()

    /**
     * @return Ограничивающий прямоугольник геометрии
     */
    val bounds: GeoRect
        get() = _bounds()

    /**
     * @return Минимальная точка ограничивающего прямоугольника геометрии
     */
    val minPoint: GeoPoint
        get() = _minPoint()

    /**
     * @return Максимальная точка ограничивающего прямоугольника геометрии
     */
    val maxPoint: GeoPoint
        get() = _maxPoint()

    /**
     * Property getters call these on every read; nothing is cached on the Kotlin side.
     */
    private external fun _kind(): GeometryKind
    private external fun _bounds(): GeoRect
    private external fun _minPoint(): GeoPoint
    private external fun _maxPoint(): GeoPoint

    companion object
}
