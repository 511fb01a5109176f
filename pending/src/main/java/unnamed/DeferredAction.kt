/*
 * Wraps one of three deferred jobs in a no-argument lambda, chosen by kind. Kind 0 checks an
 * event's age, 1 updates a timestamp store, and any other value stops a timer.
 */
package unnamed

import cloud.mindbox.mobile_sdk.models.Event
import kotlin.jvm.internal.Lambda

class DeferredAction(
    private val target: Any,
    private val timestamp: Long,
    private val kind: Int,
) : Lambda<Any>(0), () -> Any {
    /**
     * This constructor always builds the kind 0 expiry check, with the event as target.
     */
    constructor(timestamp: Long, event: Event) : this(event, timestamp, 0)

    override fun invoke(): Any = when (kind) {
        // An event enqueued 180 days or more before the timestamp counts as expired
        0 -> timestamp - (target as Event).enqueueTimestamp >= 15_552_000_000
        1 -> {
            // Kinds other than 0 cast target to a fixed type, so a mismatched target throws
            // ClassCastException when invoked.
            val store = (target as StorageOwner).storage.get().timestampStore()!!
            store.update(timestamp)
            Unit
        }
        else -> {
            val timer = target as TimerController
            // The ticker is cancelled and the stop reported before the state becomes STOPPED, and
            // listeners are notified last.
            timer.cancelTicker()
            timer.onStopped(timestamp)
            timer.state = TimerState.STOPPED
            timer.notifyStateChanged()
            Unit
        }
    }
}
