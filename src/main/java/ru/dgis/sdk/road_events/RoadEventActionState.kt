package ru.dgis.sdk.road_events

/**
 * The state of the action: SET/NOT_SET states.
 */
enum class RoadEventActionState(val value: Int) {
    /**
     * The state where action is active.
     */
    SET(0),

    /**
     * The state where action is NOT active.
     */
    NOT_SET(1),
}
