/*
 * Handles clicks for a time picker dialog and picks the action by kind. Kind 0 only dismisses the
 * dialog. Kind 1 opens the payment time picker with a copy of mCalendarCurrent, and any other kind
 * opens it with PickTimeDefault; both of these then dismiss.
 */
package unnamed

import android.view.View

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.timepicker.TimePickerDialog

class TimePickerClickListener(
    val owner: TimePickerDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val host = owner
        when (kind) {
            0 -> with(host) {
                dismissSelf()
            }

            1 -> with(host) {
                with(router()) {
                    this.navigateTo(
                        ScreenProvider.TIME_PICKER_PAYMENT(
                            PickTimeState(CalendarUtils.copy(mCalendarCurrent))
                        )
                    )
                }
                dismissSelf()
            }

            else -> with(host) {
                with(router()) {
                    this.navigateTo(ScreenProvider.TIME_PICKER_PAYMENT(PickTimeDefault))
                }
                dismissSelf()
            }
        }
    }
}
