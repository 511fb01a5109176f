/*
 * A bearing for the direction of travel, with an optional bearing accuracy.
 */
package ru.dgis.sdk.positioning

import ru.dgis.sdk.coordinates.Bearing

data class LocationCourse(

    val value: Bearing,

    val accuracy: Bearing?

) {
    companion object
}
