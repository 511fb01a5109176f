package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] while holding [holder]'s lock, after registering a [MutationTicket] for [expectedHandle].
 *
 * If the registered ticket's handle compares higher than [expectedHandle], a [CancellationException]
 * is thrown; otherwise the registered ticket's job is cancelled and the new ticket takes its place.
 */
internal suspend inline fun <R> CoroutineScope.exclusiveMutation(
    expectedHandle: OwnerHandle,
    holder: MutationQueue,
    block: suspend () -> R
): R {
    // Throws NullPointerException if the context has no dispatcher ref entry.
    val currentJob: CoroutineDispatcherRef =
        coroutineContext[ContextKeys.dispatcherRefKey]!!

    val expectedTicket = MutationTicket(
        handle = expectedHandle,
        job = currentJob
    )

    // Swap the new ticket in, unless the current one has a higher handle.
    do {
        val currentTicket = holder.queue.get()
        // Equal handles let the new ticket win. Only a strictly higher current handle rejects it.
        if (
            currentTicket != null &&
            (expectedTicket.handle < currentTicket.handle)
        ) {
            throw CancellationException(
                "Current mutation had a higher priority"
            )
        }
        // If another caller changed the queue after get, the loop rereads it and retries.
        val result = holder.queue.compareAndSet(
            currentTicket,
            expectedTicket
        )

        if (result) {
            // The replaced mutation is cancelled.
            if (currentTicket != null) {
                currentTicket.job.cancel(null)
            }
            break
        }
    } while (true)

    with(holder.job) {
        // block runs only after holder.job's join returns.
        join(null)
    }

    try {
        return block()
    } finally {
        // Clear the queue only if it still holds this ticket.
        while (!holder.queue.compareAndSet(
                expectedTicket, null
            )
            && holder.queue.get() === expectedTicket
        ) {
        }
        // Runs even when block throws, after the queue is cleared of this ticket.
        holder.job.complete(null)
    }
}
