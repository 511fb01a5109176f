/*
 * Extension properties pick today's ScheduleModel entry by the device calendar and split it at the
 * first hyphen into open and close times.
 */
@file:JvmName("ScheduleModelKt")

package com.dorsaza.tanuki.core.model

import java.util.Calendar

val ScheduleModel.dayArray
    get() = listOf(
        monday,
        tuesday,
        wednesday,
        thursday,
        friday,
        saturday,
        sunday
    )
val ScheduleModel.currentDay: String?
    get() {
        val array = dayArray
        // Calendar counts Sunday first, so Sunday maps to index 6 of this Monday-first list.
        return when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> array[6]
            Calendar.MONDAY -> array[0]
            Calendar.TUESDAY -> array[1]
            Calendar.WEDNESDAY -> array[2]
            Calendar.THURSDAY -> array[3]
            Calendar.FRIDAY -> array[4]
            Calendar.SATURDAY -> array[5]
            else -> array[0]
        }
    }

/**
 * With no hyphen, openTime and closeTime both return the whole entry.
 */
val ScheduleModel.openTime: String?
    get() = currentDay?.substringBefore("-")

val ScheduleModel.closeTime: String?
    get() = currentDay?.substringAfter("-")
