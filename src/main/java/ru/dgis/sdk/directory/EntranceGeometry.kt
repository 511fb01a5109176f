/*
 * Entrance shape made of separate points plus polylines, each an ordered point list.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.coordinates.GeoPoint

data class EntranceGeometry (
        val entrancePoints: List<GeoPoint>,
        val entrancePolylines: List<List<GeoPoint>>) {
    companion object
}
