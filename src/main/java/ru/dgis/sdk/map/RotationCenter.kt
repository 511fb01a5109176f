package ru.dgis.sdk.map

/**
 * The position of map rotation center.
 */
enum class RotationCenter(val value: Int) {
    /**
     * Position relative to where the event occurred.
     */
    EVENT_CENTER(0),

    /**
     * Position relative to where the map is positioned.
     */
    MAP_POSITION(1);

    /**
     * value holds each entry's fixed integer code, independent of declaration order.
     */
    companion object
}
