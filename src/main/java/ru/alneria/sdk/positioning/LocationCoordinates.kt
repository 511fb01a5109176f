package ru.alneria.sdk.positioning

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Point and accuracy are always present, unlike in LocationFuzzyDouble.
 */
data class LocationCoordinates(

    val value: GeoPoint,

    // Точность определения координат
    val accuracy: Double

) {
    companion object
}
