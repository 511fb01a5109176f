package ru.dgis.sdk.map

/** A direction on the map, in degrees clockwise from north. */
data class MapDirection(val value: Double)
