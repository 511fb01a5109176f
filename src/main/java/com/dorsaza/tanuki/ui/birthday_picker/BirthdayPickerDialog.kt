/*
 * Birthday picker with linked year, month and day wheels. A change cascades downward:
 * onYearSelected caps the month wheel and calls onMonthSelected, which caps the day wheel and
 * calls onDaySelected. This keeps selectedDate a real date no later than todayDate, which is
 * captured once at creation. Wheel positions are indexes: indexToYear maps years, months are
 * zero-based, and days are the index plus one. Each handler returns early while isViewAvailable is
 * false.
 */
package com.dorsaza.tanuki.ui.birthday_picker

import android.app.Dialog
import android.view.View
import com.dorsaza.tanuki.R
import java.util.Calendar
import unnamed.ArgsLazy
import unnamed.BackHandler
import unnamed.BirthdayClickListener
import unnamed.BirthdayPickerDialogArgs
import unnamed.CalendarUtils
import unnamed.DialogNavigator
import unnamed.FragmentBirthdayPickerBinding
import unnamed.FragmentEventLambda
import unnamed.isViewAvailable
import unnamed.viewModelLazy
import unnamed.MonthNameProvider
import unnamed.WheelChangeListener
import unnamed.WheelDateAdapter
import by.kirich1409.viewbindingdelegate.viewBinding

class BirthdayPickerDialog:
    BackHandler(R.layout.fragment_birthday_picker) {

    var dayAdapter: WheelDateAdapter? = null
    var monthAdapter: MonthNameProvider? = null
    var yearAdapter:WheelDateAdapter? = null

    val views: FragmentBirthdayPickerBinding by viewBinding(FragmentBirthdayPickerBinding::bind)
    val todayDate: Calendar = Calendar.getInstance()
    var selectedDate: Calendar = Calendar.getInstance()
    val args: BirthdayPickerDialogArgs by ArgsLazy(
        BirthdayPickerDialogArgs::class,
        { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }
    )


    /**
     * year is a wheel index, not a calendar year. With today's year Y, index 75 means Y-5 and
     * leaves all 12 months open. Index 80 means Y, so the month wheel stops at today's MONTH.
     */
    fun onYearSelected(year: Int) {
        if (!isViewAvailable()) return

        val newSelectedDate = CalendarUtils.copy(selectedDate)
        newSelectedDate.set(Calendar.YEAR, indexToYear(year))


        val maxValue = if (todayDate[Calendar.YEAR] ==
            newSelectedDate[Calendar.YEAR]
        ) todayDate[Calendar.MONTH] else 11

        monthAdapter?.let {
            it.maxValue = maxValue
            it.notifyDataChanged()
        }

        // Быстро обновляем UI
        yearAdapter?.indexSelectedItem = year

        // DAY_OF_MONTH is parked at 1 while the year changes, so a lenient Calendar cannot roll
        // over; it is then clamped to the month's length in the new year. For example, February 29
        // moved to a non-leap year becomes February 28. With a null yearAdapter this is skipped
        // and selectedDate keeps its old year.
        yearAdapter?.indexSelectedItem?.let {
            val day = selectedDate[Calendar.DAY_OF_MONTH]
            selectedDate[Calendar.DAY_OF_MONTH] = 1
            selectedDate[Calendar.YEAR] = indexToYear(it)
            selectedDate[Calendar.DAY_OF_MONTH] = minOf(day, selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        yearAdapter?.indexSelectedItem?.let {
            views.yearWheel.currentItem = it
        }


        // Оповещаем месяца
        onMonthSelected(minOf(selectedDate[Calendar.MONTH], maxValue))
    }

    fun onMonthSelected(month: Int) {
        if (!isViewAvailable()) return

        // Создаем НОВЫЙ объект
        val selectedCal = CalendarUtils.copy(selectedDate)
        selectedCal.set(Calendar.DAY_OF_MONTH, 1) // Защита от вылета за конец месяца
        selectedCal.set(Calendar.MONTH, month)

        // Inside today's month the last day offered is today. Otherwise it is the month's real
        // length, for example 28 or 29 for February, depending on the year already in selectedCal.
        val maxDay =
            if (todayDate[Calendar.YEAR] == selectedCal[Calendar.YEAR] && todayDate[Calendar.MONTH] == selectedCal[Calendar.MONTH]) {
                todayDate[Calendar.DAY_OF_MONTH]
            } else {
                selectedCal.getActualMaximum(Calendar.DAY_OF_MONTH)
            }

        dayAdapter?.let {
            it.maxValue = maxDay
            it.notifyDataChanged()
        }
        // Passes the clamped day as a zero-based index before MONTH is written. The clamped day
        // fits both the old and the new month, so changing MONTH next cannot spill over. For
        // example, January 31 moved to a 28-day February first becomes January 28, then February
        // 28.
        onDaySelected(minOf(selectedDate[Calendar.DAY_OF_MONTH], maxDay) - 1)



        monthAdapter?.indexSelectedItem = month

        monthAdapter?.indexSelectedItem?.let {
            selectedDate[Calendar.MONTH] = it
        }

        monthAdapter?.indexSelectedItem?.let {
            views.monthWheel.currentItem = it
        }

    }

    fun onDaySelected(day: Int) {
        if (!isViewAvailable()) return

        dayAdapter?.indexSelectedItem = day
        dayAdapter?.indexSelectedItem?.let {
            selectedDate[Calendar.DAY_OF_MONTH] = it + 1
        }

        // Отправляем UI в нужную позицию
        dayAdapter?.indexSelectedItem?.let {
            views.dayWheel?.currentItem = it
        }
    }

    /*Вернет год по индексу (индекс 80 — текущий год)*/
    fun indexToYear(index: Int): Int {
        return todayDate.get(Calendar.YEAR) + (index - 80)
    }



    override fun observeData() {
        viewModelLazy().secondaryScreen.observe(
            this,
        ) { FragmentEventLambda(this, 22)(it) }
    }


    override fun onCancel(dialog: Dialog, which: Int) {
        isDismissEnabled = false
        DialogNavigator.dismiss(this)
    }

    /**
     * Инициализация значений
     */
    override fun onViewCreated(view: View) = with(this) {

        // In profile mode the newest year is 14 years before the current one. The oldest year is
        // always 80 years back.
        val maxYear = if (args.isProfile) indexToYear(80) - 14 else indexToYear(80)
        val minYear = indexToYear(0)
        yearAdapter = WheelDateAdapter(requireContext(), minYear, maxYear, 1)
        monthAdapter = MonthNameProvider(requireContext(), 0, 11, 1, 0, 0)
        dayAdapter = WheelDateAdapter(requireContext(), 1, 31)


        views.dayWheel.setDrawCenterLine(false)
        views.monthWheel.setDrawCenterLine(false)
        views.yearWheel.setDrawCenterLine(false)



        views.yearWheel.viewAdapter = yearAdapter
        views.monthWheel.viewAdapter = monthAdapter
        views.dayWheel.viewAdapter = dayAdapter

        views.yearWheel.addChangingListener(WheelChangeListener(this, 0))
        views.monthWheel.addChangingListener(WheelChangeListener(this, 1))
        views.dayWheel.addChangingListener(WheelChangeListener(this, 2))

        views.cancelButton.setOnClickListener(BirthdayClickListener(this, 0))

        views.confirmButton.setOnClickListener(BirthdayClickListener(this, 1))
    }
}
