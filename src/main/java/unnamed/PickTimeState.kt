/*
 * A time-picker action that carries the current Calendar.
 */
package unnamed

import java.util.Calendar

class PickTimeState(val calendarCurrent: Calendar) : TimePickerAction {

	override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PickTimeState) return false
        // Calendar equality also compares settings such as the time zone, not only the instant.
        return calendarCurrent == o.calendarCurrent
    }

    override fun hashCode(): Int {
        return calendarCurrent.hashCode()
    }

    override fun toString(): String {
        return "PICK_TIME(calendarCurrent=$calendarCurrent)"
    }
}
