package ru.dgis.sdk.positioning

import ru.dgis.sdk.Duration

/**
 * coordinates, source and timestamp are required. altitude, course and groundSpeed may be absent.
 */
data class Location(

    // значение локации и ошибка — обязательная пара
    val coordinates: LocationCoordinates,

    // Может быть null
    val altitude: LocationFuzzyDouble?,

    val course: LocationCourse?,

    // Может быть null
    val groundSpeed: LocationFuzzyDouble?,

    // Откуда приходят
    val source: String,

    val timestamp: Duration

) {
    companion object
}
