/*
 * Passes events from the channel to the collector one at a time until the shared counter drops to
 * zero; the counter must start positive. Cancellation of scope is checked before each receive.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive
import java.util.concurrent.atomic.AtomicInteger

internal class RetryLoopLambda(
    private val scope: CoroutineScope,
    private val eventCollector: suspend (Any?) -> Unit,
    private val emitter: ReceiveChannel<Any?>,
    private val counter: AtomicInteger
) {
    suspend fun run() {
        check(counter.get() > 0)
        while (true) {
            scope.ensureActive()
            val firstEvent = emitter.receive()
            eventCollector.invoke(firstEvent)
            if (counter.decrementAndGet() == 0) {
                return
            }
        }
    }
}
