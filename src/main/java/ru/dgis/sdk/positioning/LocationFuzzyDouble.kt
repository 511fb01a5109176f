/*
 * A double reading with optional accuracy, used by Location for altitude and ground speed.
 */
package ru.dgis.sdk.positioning

data class LocationFuzzyDouble(

    val value: Double,

    val accuracy: Double?

) {
    companion object
}
