/*
 * An Okio Timeout whose setters ignore their arguments and return itself, and whose throwIfReached
 * does nothing.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okio.Timeout

/** A timeout that is never reached.  */
class NoTimeout : Timeout() {
    override fun timeout(duration: Long, unit: TimeUnit): Timeout {
        return this
    }

    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout {
        return this
    }

    override fun throwIfReached() {
    }
}
