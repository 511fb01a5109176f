/*
 * Spherical geometry on plain degree values, with no engine call. The validity and rectangle
 * functions compare raw latitude and longitude numbers. Bearing, distance and move convert to
 * radians and apply great-circle formulas. The backtick-named functions hold the logic, and the
 * last three public functions pass their arguments straight to them. Rectangles never wrap across
 * the antimeridian, because the checks expect the south-west corner to have the smaller longitude.
 */
package ru.dgis.sdk.coordinates

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Geometry on the globe (a sphere of the mean Earth radius) behind the coordinate types: validity,
 * rectangles in latitude/longitude, bearings, distances and moves along a great circle.
 */
object CoordinatesGlobal {
    /**
     * Mean Earth radius in meters; distances and moved points scale linearly with it.
     */
    private const val EARTH_RADIUS = 6371008.8

    /**
     * Both bounds are inclusive, so the poles and ±180 pass, while NaN fails both ranges.
     */
    @JvmStatic
    fun `$isValid`(point: GeoPoint): Boolean =
        point.latitude.value in -90.0..90.0 && point.longitude.value in -180.0..180.0

    /**
     * A rectangle whose south-west longitude exceeds its north-east longitude, as one crossing the
     * antimeridian would, is invalid here.
     */
    @JvmStatic
    fun `$isValid`(rect: GeoRect): Boolean =
        `$isValid`(rect.southWestPoint) && `$isValid`(rect.northEastPoint) &&
            rect.southWestPoint.latitude.value <= rect.northEastPoint.latitude.value &&
            rect.southWestPoint.longitude.value <= rect.northEastPoint.longitude.value

    /**
     * Zero width or zero height counts as degenerate, so a single-point rectangle is valid but
     * degenerate.
     */
    @JvmStatic
    fun `$isDegenerate`(rect: GeoRect): Boolean =
        rect.southWestPoint.latitude.value >= rect.northEastPoint.latitude.value ||
            rect.southWestPoint.longitude.value >= rect.northEastPoint.longitude.value

    /**
     * Edges are inclusive, so a point on the border is contained.
     */
    @JvmStatic
    fun `$contains`(rect: GeoRect, point: GeoPoint): Boolean =
        point.latitude.value in rect.southWestPoint.latitude.value..rect.northEastPoint.latitude.value &&
            point.longitude.value in rect.southWestPoint.longitude.value..rect.northEastPoint.longitude.value

    /**
     * Both corners being inside is enough, since both rectangles are aligned to latitude and
     * longitude.
     */
    @JvmStatic
    fun `$contains`(rect: GeoRect, rect2: GeoRect): Boolean =
        `$contains`(rect, rect2.southWestPoint) && `$contains`(rect, rect2.northEastPoint)

    /**
     * Rectangles that only touch count as intersecting: latitudes 0..10 and 10..20 give true.
     */
    @JvmStatic
    fun `$intersects`(rect: GeoRect, rect2: GeoRect): Boolean =
        rect.southWestPoint.latitude.value <= rect2.northEastPoint.latitude.value &&
            rect2.southWestPoint.latitude.value <= rect.northEastPoint.latitude.value &&
            rect.southWestPoint.longitude.value <= rect2.northEastPoint.longitude.value &&
            rect2.southWestPoint.longitude.value <= rect.northEastPoint.longitude.value

    /**
     * Takes the minimum for the south-west corner and the maximum for the north-east corner, so a
     * point already inside gives equal bounds.
     */
    @JvmStatic
    fun `$expand`(rect: GeoRect, point: GeoPoint): GeoRect = GeoRect(
        GeoPoint(
            Latitude(minOf(rect.southWestPoint.latitude.value, point.latitude.value)),
            Longitude(minOf(rect.southWestPoint.longitude.value, point.longitude.value))
        ),
        GeoPoint(
            Latitude(maxOf(rect.northEastPoint.latitude.value, point.latitude.value)),
            Longitude(maxOf(rect.northEastPoint.longitude.value, point.longitude.value))
        )
    )

    @JvmStatic
    fun `$expand`(rect: GeoRect, rect2: GeoRect): GeoRect =
        `$expand`(`$expand`(rect, rect2.southWestPoint), rect2.northEastPoint)

    /** Initial bearing from [from] to [to], in degrees clockwise from north, in [0, 360). */
    @JvmStatic
    fun `$calculateBearing`(from: GeoPoint, to: GeoPoint): Bearing {
        val lat1 = Math.toRadians(from.latitude.value)
        val lat2 = Math.toRadians(to.latitude.value)
        val dLon = Math.toRadians(to.longitude.value - from.longitude.value)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        // atan2 returns (-180, 180] degrees; adding 360 and taking % 360 maps -90 to 270 and keeps
        // 0 at 0.
        return Bearing((Math.toDegrees(atan2(y, x)) + 360.0) % 360.0)
    }

    /** Great-circle distance in meters. */
    @JvmStatic
    fun `$calculateDistance`(from: GeoPoint, to: GeoPoint): Double {
        val lat1 = Math.toRadians(from.latitude.value)
        val lat2 = Math.toRadians(to.latitude.value)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(to.longitude.value - from.longitude.value)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        // Haversine formula; clamping a to [0, 1] keeps rounding from making sqrt or asin return
        // NaN. One degree of latitude gives about 111195 m.
        return 2 * EARTH_RADIUS * asin(sqrt(a.coerceIn(0.0, 1.0)))
    }

    /** The point [meters] away from [from] along the great circle that starts at [bearing]. */
    @JvmStatic
    fun `$move`(from: GeoPoint, bearing: Bearing, meters: Float): GeoPoint {
        // Angular distance in radians: 10000 m gives about 0.00157.
        val d = meters / EARTH_RADIUS
        val b = Math.toRadians(bearing.value)
        val lat1 = Math.toRadians(from.latitude.value)
        val lon1 = Math.toRadians(from.longitude.value)
        val lat2 = asin(sin(lat1) * cos(d) + cos(lat1) * sin(d) * cos(b))
        val lon2 = lon1 + atan2(sin(b) * sin(d) * cos(lat1), cos(d) - sin(lat1) * sin(lat2))
        // Adding 540 keeps the operand positive before %, which maps into [-180, 180): 190 becomes
        // -170, and 180 becomes -180.
        val lon = (Math.toDegrees(lon2) + 540.0) % 360.0 - 180.0
        return GeoPoint(Latitude(Math.toDegrees(lat2)), Longitude(lon))
    }

    /**
     * These public functions give the same results as the backtick versions.
     */
    @JvmStatic
    fun calculateBearing(from: GeoPoint, to: GeoPoint): Bearing = `$calculateBearing`(from, to)

    @JvmStatic
    fun calculateDistance(from: GeoPoint, to: GeoPoint): Double = `$calculateDistance`(from, to)

    @JvmStatic
    fun move(from: GeoPoint, bearing: Bearing, meters: Float): GeoPoint = `$move`(from, bearing, meters)
}
