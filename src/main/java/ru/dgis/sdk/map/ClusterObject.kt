package ru.dgis.sdk.map

import ru.dgis.sdk.geometry.GeoPointWithElevation

/**
 * Класс отображения группы из нескольких объектов на карте.
 */
class ClusterObject internal constructor(nativePtr: Long) : MapObject(nativePtr) {
    /**
     * Основной геометрический объект, из которого был построен данный кластер.
     */
    val geometryObject: GeometryMapObject?
        get() = _geometryObject()

    /**
     * Количество объектов внутри кластера.
     */
    val objectCount: Int
        get() = _objectCount()

    /**
     * Все объекты внутри кластера.
     */
    val objects: List<GeometryMapObject>
        get() = _objects()

    /**
     * Точка расположения кластера на карте.
     */
    val position: GeoPointWithElevation
        get() = _position()

    /**
     * Every getter above calls into native code on each read; nothing is cached on the Kotlin
     * side, so repeated reads repeat the native call.
     */
    private external fun _geometryObject(): GeometryMapObject?
    private external fun _objectCount(): Int
    private external fun _objects(): List<GeometryMapObject>
    private external fun _position(): GeoPointWithElevation

    /**
     * An empty companion allows extensions callable as ClusterObject.name().
     */
    companion object
}
