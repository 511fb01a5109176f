package ru.alneria.sdk.directory

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Each inner list of entrancePolylines is one separate polyline; points are listed on their own.
 */
data class EntranceGeometry (
        val entrancePoints: List<GeoPoint>,
        val entrancePolylines: List<List<GeoPoint>>) {
    companion object
}
