package ru.dgis.sdk.road_events

import android.content.Context
import android.text.format.DateUtils

import java.util.Calendar
import java.util.GregorianCalendar

import ru.dgis.sdk.R
import ru.dgis.sdk.TimePoint
import ru.dgis.sdk.WeekTime
import ru.dgis.sdk.WeekTimeInterval
import ru.dgis.sdk.max
import ru.dgis.sdk.min

/**
 * Selects an interval of time to be shown on the [RoadEvent] card.
 *
 *   - If neither [Schedule.startTime] nor [Schedule.finishTime] is set, show no schedule at all
 *   - If there are no [Schedule.weekTimeIntervals], show the interval [Schedule.startTime]...[Schedule.finishTime]
 *   - Otherwise, of the weekly intervals clipped to [Schedule.startTime]...[Schedule.finishTime],
 *     show the one containing the current [now] time, if exists
 *   - Otherwise, show the closest upcoming one, if exists
 */
internal fun Schedule.getIntervalToShowInCard(now: TimePoint): Pair<TimePoint, TimePoint>? {
    if (startTime == null && finishTime == null) return null
    // Open ends become EPOCH and INFINITY, and toUiString relies on these exact values to pick the
    // "from" or "until" wording.
    val startEndInterval = (startTime ?: TimePoint.EPOCH) to (finishTime ?: TimePoint.INFINITY)
    if (weekTimeIntervals.isEmpty()) return startEndInterval
    val listEntireIntervals = weekTimeIntervals.toTimeIntervals(now)

    // Weekly intervals lying wholly outside startTime...finishTime are dropped; the rest are
    // trimmed to it.
    val timeMarginIntervals = listEntireIntervals.mapNotNull(startEndInterval::intersection)

    // Return a week interval that contains the given point in time `now`, if there is such
    timeMarginIntervals.firstOrNull { it.contains(now) }?.let { return it }

    // Otherwise, return the nearest interval in time from the future
    return timeMarginIntervals.filter { it.first >= now }.minByOrNull { it.first }
}

/**
 * Places every weekly interval in the calendar week of now. Each interval yields one pair, or two
 * when it wraps, so the list can be longer than the input.
 */
fun List<WeekTimeInterval>.toTimeIntervals(now: TimePoint): List<Pair<TimePoint, TimePoint>> =
    buildList(size + 1) {
        this@toTimeIntervals.forEach { wti ->
            val start = wti.startTime.toTimePoint(now)
            val finish = wti.finishTime.toTimePoint(now)
            if (start <= finish) {
                add(start to finish)
            } else {
                // Finish was set earlier in the week than start, so the interval crosses the week
                // boundary. One copy runs from last week's start to this finish, the other from
                // this start to next week's finish.
                add(start.addWeeks(-1) to finish)
                add(start to finish.addWeeks(1))
            }
        }
    }

private fun WeekTime.toTimePoint(now: TimePoint): TimePoint {
    val time = time
    return now.toCalendar().also {
        // Calendar.DAY_OF_WEEK counts 1..7 from SUNDAY, hence the +1 on the zero-based ordinal;
        // the week chosen follows the calendar's first day of week.
        it[Calendar.DAY_OF_WEEK] = weekDay.ordinal + 1
        it[Calendar.HOUR_OF_DAY] = time.hours
        it[Calendar.MINUTE] = time.minutes
        // Zeroed so every point falls on a whole minute.
        it[Calendar.SECOND] = 0
        it[Calendar.MILLISECOND] = 0
    }.toTimePoint()
}

private fun TimePoint.addWeeks(count: Int): TimePoint = toCalendar().also {
    it.add(Calendar.WEEK_OF_YEAR, count)
}.toTimePoint()

/**
 * Both ends are inclusive.
 */
private fun Pair<TimePoint, TimePoint>.contains(point: TimePoint): Boolean =
    point >= first && point <= second

private fun TimePoint.toCalendar(): Calendar = GregorianCalendar().also {
    it.timeInMillis = timeFromEpoch.inMilliseconds
}

private fun Calendar.toTimePoint(): TimePoint = TimePoint.ofEpochMilliseconds(timeInMillis)

/**
 * Returns `a ∩ b`, or `null` if these intervals don't intersect.
 */
private fun Pair<TimePoint, TimePoint>.intersection(b: Pair<TimePoint, TimePoint>): Pair<TimePoint, TimePoint>? {
    val (a1, a2) = this
    val (b1, b2) = b
    // Intervals that only touch at an end count as disjoint, so an empty result is never returned.
    return if (a2 <= b1 || a1 >= b2) null
    else a1.max(b1) to a2.min(b2)
}

fun Schedule.toUiString(context: Context): String? {
    fun format(time: TimePoint) = DateUtils.formatDateTime(
        context,
        time.timeFromEpoch.inMilliseconds,
        DateUtils.FORMAT_SHOW_DATE or
            DateUtils.FORMAT_SHOW_TIME
    )

    return getIntervalToShowInCard(TimePoint.now())?.let { (startTime, finishTime) ->
        when {
            // Both open ends at once cannot reach here, because getIntervalToShowInCard returns
            // null for that case.
            finishTime == TimePoint.INFINITY -> context.getString(R.string.dgis_road_event_from, format(startTime))
            startTime == TimePoint.EPOCH -> context.getString(R.string.dgis_road_event_until, format(finishTime))
            else -> DateUtils.formatDateRange(
                context,
                startTime.timeFromEpoch.inMilliseconds,
                finishTime.timeFromEpoch.inMilliseconds,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
            )
        }
    }
}
