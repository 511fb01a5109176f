package unnamed

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment
import com.dorsaza.tanuki.ui.timepicker.TimePickerDialog
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale

// The delivery time picker (TimePickerDialog) and the checkout's time field that opens it.

/** The picker's days: today and the six after the base day (the earliest delivery). */
class DateAdapter(context: Context, var baseCalendar: Calendar) : WheelDateAdapter(context, 0, 6) {

    fun dateAt(index: Int): Calendar = CalendarUtils.copy(baseCalendar).apply { add(Calendar.DAY_OF_YEAR, index) }

    override fun getItemText(index: Int): String = DeliveryDates.formatDay(dateAt(index), context).orEmpty()

    /** The wheel turned to [index]: [calendar] moves to that day, its time kept. */
    fun pickDay(index: Int, calendar: Calendar) {
        indexSelectedItem = index
        val day = dateAt(index)
        calendar.set(Calendar.YEAR, day.get(Calendar.YEAR))
        calendar.set(Calendar.DAY_OF_YEAR, day.get(Calendar.DAY_OF_YEAR))
    }
}

/**
 * A wheel of 0..maxValue by step that turns round: its values repeat [CYCLES] times, so an item's
 * value is its index modulo the count of values.
 */
class CycledNumberAdapter(context: Context, maxValue: Int, step: Int) : WheelDateAdapter(context, 0, maxValue, step) {
    private val values = maxValue / step + 1

    override fun getItemsCount(): Int = values * CYCLES

    override fun getItemText(index: Int): String = String.format(Locale.US, "%02d", index % values * step)

    /** The index of the value's [position] in the middle round, so that the wheel turns both ways. */
    fun generateSimulatedCurrentItemIndex(position: Int): Int = values * (CYCLES / 2) + position

    companion object {
        const val CYCLES = 5
    }
}

/**
 * The picker's observer of the navigator's screen: asked to open (PAYMENT_TIME_PICKER), it starts
 * at the asked time, never before the earliest one, both rounded up to the minute wheel's step;
 * any other screen closes it.
 */
class TimePickerScreenObserver(private val dialog: TimePickerDialog) : Observer<ScreenProvider?> {
    override fun onChanged(value: ScreenProvider?) {
        if (value in ScreenRegistry.screens) return
        if (value !is ScreenProvider.PAYMENT_TIME_PICKER) return dialog.dismissSelf()
        val earliest = roundUp(CalendarUtils.copy(value.calendarDefault), dialog.minuteStep)
        val asked = roundUp(CalendarUtils.copy(value.calendarCurrent), dialog.minuteStep)
        dialog.mCalendarDefault = earliest
        dialog.mCalendarCurrent = CalendarUtils.copy(if (asked.time >= earliest.time) asked else earliest)
        val adapter = dialog.mDateAdapter
        adapter.baseCalendar = CalendarUtils.copy(earliest)
        adapter.notifyDataChanged()
        val days = ChronoUnit.DAYS.between(localDate(earliest), localDate(dialog.mCalendarCurrent)).toInt()
        adapter.indexSelectedItem = days.coerceIn(0, adapter.itemsCount - 1)
        dialog.views.wvDays.currentItem = adapter.indexSelectedItem!!
        dialog.updateHours()
        dialog.router().setSecondaryScreen(ScreenProvider.DEFAULT)
    }

    private fun localDate(calendar: Calendar) = calendar.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    private fun roundUp(calendar: Calendar, step: Int): Calendar = calendar.apply {
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.MINUTE, (step - get(Calendar.MINUTE) % step) % step)
    }
}

/**
 * The checkout's time field: opens the picker at the time picked before, the earliest being
 * [intervalMinutes] from now (the brand's delivery time).
 */
class DeliveryTimePickerAction(private val fragment: DeliveryPaymentFragment, private val intervalMinutes: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val earliest = Calendar.getInstance().apply { add(Calendar.MINUTE, intervalMinutes) }
        val picked = fragment.checkoutViewModel.deliveryTimeState.value?.takeIf { fragment.getBasket()?.isAsap == false }
        fragment.delegate.navigateTo(ScreenProvider.PAYMENT_TIME_PICKER(earliest, CalendarUtils.copy(picked ?: earliest)))
    }
}

/** The picker's answer: as soon as possible, or the time picked, which the order then takes. */
fun DeliveryPaymentFragment.pickDeliveryTime(action: TimePickerAction) {
    delegate.setSecondaryScreen(ScreenProvider.DEFAULT)
    val basket = checkoutViewModel.basketState.value
    when (action) {
        is PickTimeState -> {
            checkoutViewModel.deliveryTimeState.value = action.calendarCurrent
            if (basket != null && basket.isAsap) {
                basket.isAsap = false
                checkoutViewModel.saveBasket(basket, true)
            }
        }
        else -> {
            updateDeliveryTimeText()
            if (basket != null && !basket.isAsap) {
                basket.isAsap = true
                checkoutViewModel.saveBasket(basket, true)
            }
        }
    }
}
