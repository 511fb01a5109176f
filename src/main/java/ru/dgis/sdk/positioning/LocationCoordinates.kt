/*
 * Pairs a geographic point with the accuracy of its fix; both are required.
 */
package ru.dgis.sdk.positioning

import ru.dgis.sdk.coordinates.GeoPoint

data class LocationCoordinates(

    val value: GeoPoint,

    // Точность определения координат
    val accuracy: Double

) {
    companion object
}
