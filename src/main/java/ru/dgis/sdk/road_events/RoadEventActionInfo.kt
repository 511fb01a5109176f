package ru.dgis.sdk.road_events

/**
 * A class representing a road event action info.
 *
 * @property state The state of the action: SET/NOT_SET states
 * @property count The number of times of the action have been performed
 */
data class RoadEventActionInfo(
    val state: RoadEventActionState,
    val count: Int?,
)
