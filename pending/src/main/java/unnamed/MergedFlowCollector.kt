/*
 * Collects one of several flows into a shared channel and tags each value with that flow's index.
 * The finally block lowers the counter even on failure.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

private suspend fun collectIndexed(
    flows: Array<Flow<Any?>>,
    index: Int,
    concurrency: AtomicInteger,
    channel: Emitter<Any?>,
) {
    try {
        flows[index].collect(IndexedEmitter(channel, index))
    } finally {
        // Last one closes the channel
        if (concurrency.decrementAndGet() == 0) {
            channel.close(null)
        }
    }
}
