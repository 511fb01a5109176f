/*
 * Road event kinds, each paired with a fixed integer value.
 */
package ru.dgis.sdk.road_events

enum class RoadEventType(public val value: Int) {
    ACCIDENT(0),
    ROAD_WORKS(1),
    CAMERA(2),
    COMMENT(3),
    ROAD_RESTRICTION(4),
    OTHER(5);

    public companion object
}
