/*
 * Road event schedule: optional start and finish times plus weekly recurring intervals.
 */
package ru.dgis.sdk.road_events

import ru.dgis.sdk.TimePoint
import ru.dgis.sdk.WeekTimeInterval

data class Schedule(
    val startTime: TimePoint?,
    val finishTime: TimePoint?,
    val weekTimeIntervals: List<WeekTimeInterval>,
) {
    companion object
}
