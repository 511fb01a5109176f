/*
 * Days of the week in order, Monday first and Sunday last.
 */
package ru.dgis.sdk

enum class WeekDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
