package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.UserAddressesLoadStatus
import com.dorsaza.tanuki.data.network.model.response.TipsTagResponse
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.TipsThankYouDialog
import com.dorsaza.tanuki.ui.timepicker.TimePickerDialog
import com.dorsaza.tanuki.ui.variations.VariationsDialog
import java.util.UUID
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * One function object whose behaviour is chosen by caseIndex. Each case casts both the argument
 * and capturedTarget to its own types, so a mismatched pair throws ClassCastException on the first
 * call.
 */
class MultiCaseFunction(
    @JvmField val capturedTarget: Any?,
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        0 -> {
            val provider = o as ScreenProvider
            // A provider already in ScreenRegistry.providers is ignored here. Only an unregistered
            // provider updates or closes the dialog.
            if (!ScreenRegistry.providers.contains(provider)) {
                val fr = capturedTarget as TimePickerDialog
                if (provider is ScreenProvider.PAYMENT_TIME_PICKER) {
                    // apply returns the calendar it was called on, so the rounding happens on the
                    // provider's own calendar objects.
                    val calendarDefault =
                        provider.calendarDefault.apply { roundMinutesUpToMultiple(fr.minuteStep) }
                    val calendarCurrent =
                        provider.calendarCurrent.apply { roundMinutesUpToMultiple(fr.minuteStep) }
                    // A current time earlier than the rounded default is replaced by the default.
                    // The picker therefore never starts before the default.
                    val isCurrentValid = calendarCurrent.time >= calendarDefault.time
                    fr.mCalendarDefault = calendarDefault.copy()
                    fr.mCalendarCurrent =
                        if (isCurrentValid) calendarCurrent.copy() else calendarDefault.copy()
                    val dateAdapter = fr.mDateAdapter
                    // The base calendar is set and the offset cleared before the day offset is
                    // worked out, because that offset is measured from this base.
                    dateAdapter.baseCalendar = fr.mCalendarDefault
                    dateAdapter.setOffset(0)
                    val currentAdapter = fr.mDateAdapter
                    val current = fr.mCalendarCurrent
                    if (current.time >= currentAdapter.baseCalendar.time) {
                        // whole days between the base date and the current date
                        val diff = current.time.time / 86_400_000L -
                            currentAdapter.baseCalendar.time.time / 86_400_000L
                        // Whole epoch days in UTC are counted, not 24-hour spans. A base at 23:00
                        // and a current at 01:00 on the next UTC day give an offset of 1, though
                        // they are two hours apart.
                        currentAdapter.setOffset(diff.toInt())
                    } else {
                        currentAdapter.setOffset(0)
                    }
                    // The wheel adapter is attached only after the offset is final, and the hours
                    // are refreshed after that.
                    fr.views.wheelView.setAdapter(fr.mDateAdapter.adapter)
                    fr.updateHours()
                    fr.viewModel.handle(provider)
                    fr.viewModel.reset(ScreenProvider.DEFAULT)
                } else {
                    // Any other unregistered provider closes the time picker.
                    DialogNavigator.close(fr)
                }
            }
            Unit
        }
        1 -> {
            val it = o as FeedbackPhotoData
            // A null captured UUID matches only items whose uuid is also null.
            it.uuid == (capturedTarget as UUID?)
        }
        2 -> {
            val it = o as TipsTagResponse
            // Tags are matched by id alone, so other fields may differ.
            it.id == (capturedTarget as TipsTagResponse).id
        }
        3 -> {
            val provider = o as ScreenProvider
            if (!ScreenRegistry.providers.contains(provider)) {
                val fr = capturedTarget as TipsThankYouDialog
                // Only FAMILY_MEMBER_ERROR_DIALOG is passed to the view model. Any other
                // unregistered provider closes the dialog.
                if (provider is ScreenProvider.FAMILY_MEMBER_ERROR_DIALOG) {
                    fr.viewModel.handle(provider)
                    fr.viewModel.reset(ScreenProvider.DEFAULT)
                } else {
                    DialogNavigator.close(fr)
                }
            }
            Unit
        }
        4 -> {
            o as SlotRequest
            // The argument is only type-checked. The result depends solely on the captured source.
            ConsumerCallback(capturedTarget as ConsumerSource, 9)
        }
        5 -> {
            val e = o as ClassDescriptorBuilder
            val ob = capturedTarget as TripleValueSerializer<*, *, *>
            // Elements get indices in call order: first is 0, second is 1, third is 2.
            e.element("first", ob.firstSerializer.descriptor)
            e.element("second", ob.secondSerializer.descriptor)
            e.element("third", ob.thirdSerializer.descriptor)
            Unit
        }
        6 -> {
            val it = o as KTypeProjection
            // A null variance is the star projection, rendered as "*".
            if (it.variance == null) {
                "*"
            } else {
                val type = it.type
                // RenderableType is rendered with asString(true). Any other type falls back to
                // toString().
                val typeString = (type as? RenderableType)?.asString(true) ?: type.toString()
                when (it.variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in ".plus(typeString)
                    KVariance.OUT -> "out ".plus(typeString)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        7 -> {
            val it = o as UserAddressModel?
            val ef = capturedTarget as ProfileViewModel2
            // With no address, addresses are reloaded if the repository has members, otherwise the
            // status becomes EMPTY. Any non-null address means FILLED.
            if (it == null) {
                // addressSource must be a UserDataRepository, or this cast throws.
                if ((ef.addressSource as UserDataRepository).hasMembers()) {
                    ef.loadAddresses()
                } else {
                    ef.addressesLoadStatus.publish(UserAddressesLoadStatus.EMPTY)
                }
            } else {
                ef.addressesLoadStatus.publish(UserAddressesLoadStatus.FILLED)
            }
            Unit
        }
        8 -> {
            val provider = o as ScreenProvider
            if (!ScreenRegistry.providers.contains(provider)) {
                val fr = capturedTarget as VariationsDialog
                // Unlike cases 0 and 3, every unregistered provider closes this dialog, whatever
                // its subtype.
                DialogNavigator.close(fr)
            }
            Unit
        }
        else -> {
            // The Long value is only type-checked and then ignored.
            o as Long
            (capturedTarget as SwitchedCallable).invoke()
            Unit
        }
    }
}
