package unnamed

import java.io.Serializable

/** What a delivery-time picker was opened for; the screen carries it. */
interface TimePickerAction : Serializable

/** As soon as possible: the picker's other answer besides a picked time. */
object PickTimeDefault : TimePickerAction {
    private fun readResolve(): Any = PickTimeDefault
}
