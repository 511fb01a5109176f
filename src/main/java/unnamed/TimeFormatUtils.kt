/*
 * Calendar extensions and shared Russian-locale formats for delivery times, with rounding up to a
 * minute multiple and to the nearest half hour. The objects at the end expose the same functions
 * and formats as statics.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil

/**
 * Mutates the receiver and returns its new time in milliseconds.
 */
fun Calendar.addMinutes(minutes: Int): Long {
    add(Calendar.MINUTE, minutes)
    return timeInMillis
}

// округление значения в большую сторону
fun roundUpToMultiple(value: Int, multiple: Int): Int {
    // E.g. value 7 and multiple 5 give 1.4, which rounds up to 2 and returns 10; a value of 10
    // stays 10.
    val ratio = value.toDouble() / multiple
    val roundedRatio = ceil(ratio).toInt()
    return roundedRatio * multiple
}

// округление минут в большую сторону
fun Calendar.roundMinutesUpToMultiple(multiple: Int) {
    val currentMinutes = get(Calendar.MINUTE)
    // E.g. at 10:52 with multiple 15, 52 rounds to 60, so 8 minutes are added and Calendar rolls
    // over to 11:00.
    val additionalMinutes = roundUpToMultiple(currentMinutes, multiple) - currentMinutes
    add(Calendar.MINUTE, additionalMinutes)
}

fun Calendar.cloneCalendar(): Calendar {
    // Returns a separate Calendar, so callers can mutate the copy without changing the original.
    return clone() as Calendar
}

fun Calendar.getRelativeDayLabel(ctx: Context): String? {
    // The text before the first ", " is kept; split always yields at least one element, so the
    // result is not null.
    val timeString = DateUtils.getRelativeDateTimeString(
        ctx,
        timeInMillis,
        DateUtils.DAY_IN_MILLIS,
        DateUtils.DAY_IN_MILLIS * 2,
        0
    ).split(", ").getOrNull(0)
    return timeString
}

val hourFormat =  SimpleDateFormat("HH", Locale("ru"))
val minuteFormat = SimpleDateFormat("mm", Locale("ru"))
val hourMinuteFormat = SimpleDateFormat("HH:mm", Locale("ru"))
val dayMonthFormat = SimpleDateFormat("dd MMMM", Locale("ru"))
val dayMonthTimeFormat = SimpleDateFormat("dd MMMM в HH:mm", Locale("ru"))

private val shortDateFormat = SimpleDateFormat("dd.MM (HH:mm)", Locale("ru"))

val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("RU"))

fun Calendar.toHalfHourTimeString(): String {
    var hours = hourFormat.format(time).toIntOrNull() ?: 0
    val minutes = minuteFormat.format(time).toIntOrNull() ?: 0

    // Minutes 0–14 round to :00, 15–44 to :30, and 45–59 to :00 of the next hour.
    val resultMinutes = if (minutes in 0..14) {
        0
    } else if (minutes in 15..44) {
        30
    } else {
        0
    }

    if (resultMinutes == 0 && minutes in 45..59) {
        // Only the string wraps at midnight, e.g. 23:50 gives "00:00"; the calendar itself is not
        // changed.
        hours++

        if (hours == 24) {
            hours = 0
        }
    }

    // Both parts are zero-padded, e.g. 9 hours and 30 minutes become "09:30".
    return "${hours.toString().padStart(2, '0')}:${resultMinutes.toString().padStart(2, '0')}"
}

/** The time formats above, reached as statics (TimeFormatUtils.hourMinuteFormat, ...). */
object TimeFormatUtils {
    @JvmStatic val hourMinuteFormat get() = unnamed.hourMinuteFormat
    @JvmStatic val dayMonthFormat get() = unnamed.dayMonthFormat
    @JvmStatic val isoDateTimeFormat get() = unnamed.isoDateTimeFormat

    @JvmStatic fun addMinutes(calendar: Calendar, minutes: Int): Long = calendar.addMinutes(minutes)

    @JvmStatic fun roundMinutesUpToMultiple(calendar: Calendar, multiple: Int) = calendar.roundMinutesUpToMultiple(multiple)

    @JvmStatic fun cloneCalendar(calendar: Calendar): Calendar = calendar.cloneCalendar()
}

/** The hours-and-minutes format of delivery times (e.g. "12:05"). */
object TimeFormats {
    @JvmStatic val timeFormat = SimpleDateFormat("HH:mm", Locale("ru"))
}
