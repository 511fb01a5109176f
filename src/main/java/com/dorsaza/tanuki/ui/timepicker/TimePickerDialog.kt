/*
 * Runs a time picker dialog with day, hour and minute wheels that edit mCalendarCurrent, with
 * mCalendarDefault as the earliest time allowed on the first date. A day change goes through
 * updateHours. On the first date, the hour wheel starts at the default hour and, through
 * updateMinutes, the minute wheel starts at the default minute while the first hour is selected.
 * On any other date, both wheels get cycled adapters with no lower bound. Every wheel listener
 * writes its value into mCalendarCurrent; both calendars are lateinit and setupViews does not
 * assign them, so they must be set before a wheel first changes.
 */
package com.dorsaza.tanuki.ui.timepicker

import android.app.Dialog
import android.view.View
import com.dorsaza.tanuki.R
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import unnamed.BackHandler
import unnamed.CycledNumberAdapter
import unnamed.DateAdapter
import unnamed.LocalizedNameBase
import unnamed.TimePickerBinding
import unnamed.TimePickerClickListener
import unnamed.TimePickerScreenObserver
import by.kirich1409.viewbindingdelegate.viewBinding

class TimePickerDialog : BackHandler(R.layout.fragment_time_picker) {
    val views: TimePickerBinding by viewBinding(TimePickerBinding::bind)
    /**
     * Minute granularity: the minute wheel has 60 / 5 = 12 entries (0, 5 … 55), and a minute's
     * index is minute / 5.
     */
    val minuteStep = 5
    lateinit var mDateAdapter : DateAdapter
    private lateinit var mHourCycledAdapter: CycledNumberAdapter
    private lateinit var mMinuteCycledAdapter: CycledNumberAdapter
    private lateinit var mHourAdapter : LocalizedNameBase
    private lateinit var mMinuteAdapter : LocalizedNameBase
    /**
     * Lower bound on the first date: its hour and minute become the first entries of mHourAdapter
     * and mMinuteAdapter.
     */
    lateinit var mCalendarDefault: Calendar
    /**
     * The time being picked; the wheels are scrolled back to it whenever their adapters are
     * swapped.
     */
    lateinit var mCalendarCurrent: Calendar

    override fun setupViews(view: View) {
        val calendar = Calendar.getInstance() as GregorianCalendar
        calendar.time = Date()
        mDateAdapter  = DateAdapter(requireContext(), calendar)
        mHourCycledAdapter = CycledNumberAdapter(requireContext(), 23, 1)
        mMinuteCycledAdapter = CycledNumberAdapter(requireContext(), 59, minuteStep)
        mHourAdapter = LocalizedNameBase(requireContext(), 0, 23)
        mMinuteAdapter = LocalizedNameBase(requireContext(), 0, 59, minuteStep)
        views.wvDays.drawCenterLine = false
        views.wvHours.drawCenterLine = false
        views.wvMinutes.drawCenterLine = false

        views.wvDays.setViewAdapter(mDateAdapter)
        views.wvDays.viewAdapters.clear()
        // On the first date, updateHours rebuilds the hour wheel and then the minute wheel; on
        // other dates it puts both wheels back on their full cycled ranges.
        views.wvDays.addChangingListener { _, _, day ->
            mDateAdapter.pickDay(day, mCalendarCurrent)
            updateHours()
        }
        views.btnDismissBillDialog.setOnClickListener(TimePickerClickListener(this, 0))
        views.btnDeferOrder.setOnClickListener(TimePickerClickListener(this, 2))
        views.btnSelectTime.setOnClickListener(TimePickerClickListener(this, 1))
    }

    override fun bindViewModel() {
        router().refreshEvent.observe(this) {
            dismissSelf()
        }
        router().secondaryScreen.observe(this, TimePickerScreenObserver(this))
    }

    private fun setupMinuteWheel() {
        views.wvMinutes.apply {
            viewAdapters.clear()
            setViewAdapter(mMinuteCycledAdapter)
            // Maps a cycled item index to a minute: index 27 gives 27 % 12 = 3, and 3 * 5 = 15
            // minutes.
            addChangingListener { _, _, _ ->
                mCalendarCurrent.set(Calendar.MINUTE, currentItem % (60 / minuteStep) * minuteStep)
            }
        }
    }

    /**
     * Picks the minute wheel's adapter from the hour wheel: while its first entry, the default
     * hour, is selected, minutes start at the default minute; otherwise the cycled wheel covers
     * the whole hour.
     */
    private fun updateMinutes() {
        if (mHourAdapter.indexSelectedItem == 0) {
            // first column value selected
            val minFromHours = mCalendarDefault.get(Calendar.MINUTE)
            val minCurrent = mCalendarCurrent.get(Calendar.MINUTE)
            // Clamps to the bound and turns it into a wheel offset: with a default minute of 35, a
            // current 20 gives offset 0 and a current 50 gives (50 - 35) / 5 = 3.
            val minutes = if (minCurrent < minFromHours) minFromHours else minCurrent
            val offset = (minutes - minFromHours) / minuteStep
            views.wvMinutes.apply {

                // fill view with appropriate values
                mMinuteAdapter.minValue = mCalendarDefault.get(Calendar.MINUTE)
                mMinuteAdapter.notifyDataChanged()

                // set minute list
                viewAdapters.clear()
                setViewAdapter(mMinuteAdapter)
                addChangingListener { _, _, newValue ->
                    mMinuteAdapter.indexSelectedItem = newValue
                    mCalendarCurrent.set(Calendar.MINUTE, Integer.valueOf(mMinuteAdapter.currentMarker))
                }

                // set current offset
                requestAnimatedScroll(offset)
                mMinuteAdapter.indexSelectedItem = currentItem

                // Writes the shown minute back so mCalendarCurrent does not keep a minute below
                // the bound.
                mCalendarCurrent.set(Calendar.MINUTE, Integer.valueOf(mMinuteAdapter.currentMarker))
            }
        } else {
            setupMinuteWheel()
            views.wvMinutes.apply {
                // Index of the current minute on the cycled wheel, e.g. 47 / 5 = 9; the wheel is
                // scrolled only when the adapter's index differs from it.
                val minute = mCalendarCurrent.get(Calendar.MINUTE) / minuteStep
                val newCurrentItem =
                    mMinuteCycledAdapter.generateSimulatedCurrentItemIndex(minute)
                if(newCurrentItem != minute) requestAnimatedScroll(newCurrentItem)
            }
        }
    }

    /**
     * Called by the day wheel's listener; it rebuilds the hour wheel and then the minute wheel for
     * the newly picked date.
     */
    fun updateHours() {
        if (mDateAdapter.indexSelectedItem == 0) {
            // first date offset
            val hrFromDate = mCalendarDefault.get(Calendar.HOUR_OF_DAY)
            val hrCurrent = mCalendarCurrent.get(Calendar.HOUR_OF_DAY)
            val hours = if (hrCurrent < hrFromDate) hrFromDate else hrCurrent
            // Example: default hour 14 with current 11 gives hours 14 and offset 0; current 17
            // gives offset 3.
            val offset = hours - hrFromDate
            views.wvHours.apply {

                // fill view with appropriate values
                mHourAdapter.minValue = mCalendarDefault.get(Calendar.HOUR_OF_DAY)
                mHourAdapter.notifyDataChanged()

                // set hours list
                viewAdapters.clear()
                setViewAdapter(mHourAdapter)
                addChangingListener { _, _, newValue ->
                    mHourAdapter.indexSelectedItem = newValue
                    mCalendarCurrent.set(Calendar.HOUR_OF_DAY, Integer.valueOf(mHourAdapter.currentMarker))
                    // The minute bound depends on whether the first hour is selected, so every
                    // hour change rebuilds the minute wheel.
                    updateMinutes()
                }

                // set current offset
                requestAnimatedScroll(offset)
                mHourAdapter.indexSelectedItem = currentItem
                mCalendarCurrent.set(Calendar.HOUR_OF_DAY, Integer.valueOf(mHourAdapter.currentMarker))
            }
            updateMinutes()
        } else {

            views.wvHours.apply {
                // set hours list
                viewAdapters.clear()
                setViewAdapter(mHourCycledAdapter)
                // Item indices on the cycled wheel grow past 23; % 24 folds them back, so 50 gives
                // hour 2.
                addChangingListener { _, _, _ ->
                    mCalendarCurrent.set(Calendar.HOUR_OF_DAY, currentItem % 24)
                }
            }
            // Off the first date there is no minute bound, so the minute wheel goes back to the
            // cycled adapter.
            setupMinuteWheel()

            views.wvHours.apply {
                val hour = mCalendarCurrent.get(Calendar.HOUR_OF_DAY)
                val newCurrentItem = mHourCycledAdapter.generateSimulatedCurrentItemIndex(hour)
                if (newCurrentItem != hour) requestAnimatedScroll(newCurrentItem)
            }

            views.wvMinutes.apply {
                val minute = mCalendarCurrent.get(Calendar.MINUTE) / minuteStep
                val newCurrentItem =
                    mMinuteCycledAdapter.generateSimulatedCurrentItemIndex(minute)
                if (newCurrentItem != minute) requestAnimatedScroll(newCurrentItem)
            }
        }
    }

    /**
     * Any dialog button, whatever which is, clears isClosable and dismisses the dialog.
     */
    override fun onDialogButtonClick(dialog: Dialog, which: Int) {
        isClosable = false
        dismissSelf()
    }

}
