@file:JvmName("GeoPointWithElevationExtraKt")

package ru.dgis.sdk.geometry

import ru.dgis.sdk.coordinates.Bearing
import ru.dgis.sdk.coordinates.CoordinatesGlobal
import ru.dgis.sdk.coordinates.GeoPoint
import ru.dgis.sdk.coordinates.Latitude
import ru.dgis.sdk.coordinates.Longitude
import ru.dgis.sdk.coordinates.withElevation
import ru.dgis.sdk.map.Meter

/**
 * Точка с указанием географических координат и высоты
 */
fun GeoPointWithElevation(
    latitude: Double,
    longitude: Double,
    elevation: Elevation = Elevation(0F)
) = GeoPointWithElevation(
    Latitude(latitude),
    Longitude(longitude),
    elevation
)

/**
 * Точка сдвинута в заданном [bearing] направлении на расстояние [meter].
 *
 * @param bearing Азимут
 * @param meter Расстояние в метрах
 */
fun GeoPointWithElevation.move(bearing: Bearing, meter: Meter) =
    CoordinatesGlobal.move(point, bearing, meter.value).withElevation(elevation)

/**
 * Рассчитывает расстояние от точки [this] до точки [point]
 */
fun GeoPointWithElevation.distance(point: GeoPoint): Meter =
    Meter(CoordinatesGlobal.calculateDistance(this.point, point).toFloat())

/**
 * Рассчитывает азимут движения из точки [this] к точке [point]
 */
fun GeoPointWithElevation.bearing(point: GeoPoint): Bearing =
    CoordinatesGlobal.calculateBearing(this.point, point)

/**
 * Приведение к типу [GeoPoint]
 */
val GeoPointWithElevation.point: GeoPoint
    get() = GeoPoint(latitude, longitude)

/**
 * Создание точки с указанием географических координат и высоты
 *
 * @param point Точка
 * @param elevation Высота
 */
fun GeoPointWithElevation(
    point: GeoPoint,
    elevation: Elevation = Elevation(0F)
) = GeoPointWithElevation(
    point.latitude,
    point.longitude,
    elevation
)
