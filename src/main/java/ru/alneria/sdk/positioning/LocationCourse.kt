package ru.alneria.sdk.positioning

import ru.alneria.sdk.coordinates.Bearing

/**
 * The bearing is required; its accuracy is null when unknown.
 */
data class LocationCourse(

    val value: Bearing,

    val accuracy: Bearing?

) {
    companion object
}
