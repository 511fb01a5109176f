/*
 * Queues callbacks; runCallbacks marks the queue ready, then runs every queued callback under the
 * lock and empties the list.
 */
package unnamed

class ReadyCallbackQueue(executor: CallbackExecutor, reportFullyDrawn: ReportAction) {
    var ready = false
    val lock = Any()
    val callbacks = ArrayList<Function0<kotlin.Unit>>()
    fun runCallbacks() {
        synchronized(lock) {
            ready = true
            callbacks.forEach { it.invoke() }
            callbacks.clear()
            kotlin.Unit
        }
    }
}
