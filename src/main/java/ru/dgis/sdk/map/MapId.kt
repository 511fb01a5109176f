package ru.dgis.sdk.map

/**
* Map identifier class.
*
* @property value The identifier of the map.
*/
data class MapId(
    val value: Int = 0,
) {
    /**
     * This empty companion lets extensions be declared on MapId.Companion.
     */
    companion object
}
