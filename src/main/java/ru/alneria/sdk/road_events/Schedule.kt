package ru.alneria.sdk.road_events

import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.WeekTimeInterval

/**
 * A null startTime or finishTime leaves that side open.
 */
data class Schedule(
    val startTime: TimePoint?,
    val finishTime: TimePoint?,
    val weekTimeIntervals: List<WeekTimeInterval>,
) {
    companion object
}
