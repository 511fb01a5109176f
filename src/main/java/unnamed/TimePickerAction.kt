package unnamed

import java.io.Serializable

/** What a delivery-time picker was opened for; the screen carries it. */
interface TimePickerAction : Serializable
