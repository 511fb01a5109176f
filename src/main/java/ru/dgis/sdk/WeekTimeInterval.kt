/*
 * Bounds a span in the week by a start WeekTime and a finish WeekTime.
 */
package ru.dgis.sdk

data class WeekTimeInterval(
    val startTime: WeekTime,
    val finishTime: WeekTime
) {
    companion object
}
