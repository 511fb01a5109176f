package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Hands every call on to [delegate], but only once [mutex] is open.
 */
class MutexGuardedCollector(val delegate: CoroutineCollector) : CoroutineCollector {

    val mutex: SuspendMutex = SuspendMutex(0.toByte(), 7)

    override suspend fun <R> collect(block: (Long) -> R): R {
        val mutex = this.mutex
        // isOpen is read under mutex.lock, the same lock that guards waiters, and read again
        // where the waiter is added, so an open between the two still lets this one through.
        val open = synchronized(mutex.lock) { mutex.isOpen }
        if (!open) {
            // park until the mutex is opened; a cancelled waiter is taken off the list again
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(mutex.lock) {
                    if (mutex.isOpen) continuation.resume(Unit) else (mutex.waiters as ArrayList<Any?>).add(continuation)
                }
                continuation.invokeOnCancellation {
                    synchronized(mutex.lock) {
                        (mutex.waiters as ArrayList<Any?>).remove(continuation)
                    }
                }
            }
        }
        // Reached directly when the mutex is already open, or after the parked waiter is resumed.
        return delegate.collect(block)
    }
}
