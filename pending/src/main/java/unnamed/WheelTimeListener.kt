/*
 * Reacts to a wheel moving in the time picker, where kind 0 drives the minute wheel and any other
 * kind drives the hour wheel. The moved index is normalized through the matching cycled adapter.
 * The adapter is then selected and the dialog's calendar is updated from it.
 */
package unnamed

import com.dorsaza.tanuki.ui.timepicker.TimePickerDialog
import com.dorsaza.tanuki.ui.wheel.widget.WheelView

import java.util.Calendar

class WheelTimeListener(val dialog: TimePickerDialog, val wheelView: WheelView, val kind: Int) : ValueChangeListener {
    override fun onWheelChanged(i: Int) {
        when (this.kind) {
            0 -> {
                val minuteAdapter = this.dialog.mMinuteCycledAdapter
                val normalized = minuteAdapter.normalize(i)
                // When normalization changes the index, the wheel is moved to the normalized item
                // before selecting.
                if (normalized != i) {
                    this.wheelView.setCurrentItem(normalized)
                }
                val selectAdapter = this.dialog.mMinuteCycledAdapter
                selectAdapter.select(this.wheelView.getCurrentItem())
                val calendar = this.dialog.mCalendarCurrent
                val valueAdapter = this.dialog.mMinuteCycledAdapter
                // The calendar takes the adapter's current value, not the raw wheel index.
                calendar.set(Calendar.MINUTE, valueAdapter.currentValue())
            }
            else -> {
                val hourAdapter = this.dialog.mHourCycledAdapter
                val normalized2 = hourAdapter.normalize(i)
                if (normalized2 != i) {
                    this.wheelView.setCurrentItem(normalized2)
                }
                val selectAdapter2 = this.dialog.mHourCycledAdapter
                selectAdapter2.select(this.wheelView.getCurrentItem())
                val calendar2 = this.dialog.mCalendarCurrent
                val valueAdapter2 = this.dialog.mHourCycledAdapter
                calendar2.set(Calendar.HOUR_OF_DAY, valueAdapter2.currentValue())
            }
        }
    }
}
