/*
 * Wraps a Density2 and adds a mutex used as a gate, so a coroutine can wait until the work is
 * finished or cancelled. reset must run before awaitCancelled; if the mutex is not held, the wait
 * returns at once.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

internal class DensityScopeDelegate(
    val delegate: Density2,
) : Density2 by delegate {
    var cancelled = false
    var finished = false
    val signal = Mutex(false)

    fun finish() {
        this.finished = true
        // Mutex.unlock throws when the mutex is not locked, hence this check.
        if (signal.isLocked) {
            signal.unlock(null)
        }
    }

    fun cancel() {
        cancelled = true
        if (signal.isLocked) {
            signal.unlock(null)
        }
    }

    suspend fun reset() {
        signal.lock(null)
        cancelled = false
        finished = false
    }

    suspend fun awaitCancelled(): Boolean {
        if (!cancelled && !finished) {
            // waits until finish() or cancel() releases the lock
            signal.lock(null)
            signal.unlock(null)
        }
        return cancelled
    }
}
