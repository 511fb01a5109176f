/*
 * Applies a picker column's new selection to the dialog's current calendar. Each branch first
 * marks the adapter row as selected so that the adapter's selected value is current. The date
 * branch copies year and day-of-year from the base calendar shifted by the adapter's day offset,
 * then refreshes the hour column. The hour branch sets HOUR_OF_DAY and then refreshes the minute
 * column. The minute branch only sets MINUTE.
 */
package unnamed

import com.dorsaza.tanuki.ui.timepicker.TimePickerDialog
import java.util.Calendar

// viewType: 0 is the date column, 1 the minute column, anything else the hour column.
class TimePickerChangeListener(
    val dialog: TimePickerDialog,
    val viewType: Int
) : ValueChangeListener {

    override fun onValueChange(newVal: Int) {
        when (viewType) {
            0 -> {
                dialog.mDateAdapter.setSelected(newVal)
                val offset = dialog.mDateAdapter.offsetDays
                // Moves the date by whole calendar days.
                val date = dialog.mDateAdapter.baseCalendar.cloneCalendar().apply { add(Calendar.DATE, offset) }
                dialog.mCalendarCurrent.set(Calendar.YEAR, date.get(Calendar.YEAR))
                // Setting DAY_OF_YEAR last makes Calendar resolve the date from year and
                // day-of-year rather than from the old month and day.
                dialog.mCalendarCurrent.set(Calendar.DAY_OF_YEAR, date[Calendar.DAY_OF_YEAR])
                dialog.updateHours()
            }
            1 -> {
                dialog.mMinuteAdapter.setSelected(newVal)
                dialog.mCalendarCurrent.set(Calendar.MINUTE, Integer.valueOf(dialog.mMinuteAdapter.selectedValue))
            }
            else -> {
                dialog.mHourAdapter.setSelected(newVal)
                dialog.mCalendarCurrent.set(Calendar.HOUR_OF_DAY, Integer.valueOf(dialog.mHourAdapter.selectedValue))
                dialog.updateMinutes()
            }
        }
    }

}
