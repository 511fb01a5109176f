package ru.dgis.sdk.map

/** Insets of the map's working area, in screen pixels. */
data class Padding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)
