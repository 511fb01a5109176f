package ru.dgis.sdk.coordinates

import ru.dgis.sdk.geometry.Elevation
import ru.dgis.sdk.geometry.GeoPointWithElevation
import ru.dgis.sdk.map.Meter

/**
 * Constructs geo point from latitude and longitude
 */
fun GeoPoint(latitude: Double, longitude: Double): GeoPoint {
    // Wraps the raw degrees without any range check; call isValid() on the result where
    // out-of-range input matters.
    return GeoPoint(Latitude(latitude), Longitude(longitude))
}

/**
 * Adds elevation to GeoPoint
 */
fun GeoPoint.withElevation(elevation: Elevation = Elevation(0.0f)): GeoPointWithElevation =
    GeoPointWithElevation(this, elevation)

/**
 * Returns the point reached by moving the given distance along the given bearing
 */
fun GeoPoint.move(bearing: Bearing, meter: Meter): GeoPoint {
    // Returns a new point and leaves the receiver unchanged, since GeoPoint only has val
    // properties.
    return CoordinatesGlobal.`$move`(this, bearing, meter.value)
}

/**
 * Returns the bearing from this point to the given point
 */
fun GeoPoint.bearing(point: GeoPoint): Bearing {
    // Order matters: a.bearing(b) is measured from a toward b.
    return CoordinatesGlobal.`$calculateBearing`(this, point)
}

/**
 * Returns the distance from this point to the given point
 */
fun GeoPoint.distance(point: GeoPoint): Meter {
    // Narrowed to Float, so long distances lose detail: near 20,000,000 m, neighbouring Float
    // values are 2 m apart.
    return Meter(CoordinatesGlobal.`$calculateDistance`(this, point).toFloat())
}
