/*
 * Pairs a WeekDay with a DayTime to mark one moment in the week.
 */
package ru.dgis.sdk

data class WeekTime(
    val weekDay: WeekDay,
    val time: DayTime
) {
    companion object
}
