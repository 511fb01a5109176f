/*
 * Queues view channels for a worker thread that starts as soon as the manager is built. Before a
 * channel is offered, the first queued task with the same view name is removed, so the new task
 * replaces it.
 */
package unnamed

import kotlin.concurrent.withLock

class ChannelQueueManager(
    cpuUsageHistogramReporter: CpuUsageHistogramReporter,
) {
    val worker = ViewPoolThread(cpuUsageHistogramReporter).apply { start() }

    fun enqueue(channel: ViewChannel) {
        // This cheap check runs without the lock and runs again under it, because the worker's
        // current task may change in between.
        if (isAlreadyEnqueuedOrCleared(channel)) return

        worker.taskQueue.lock.withLock {
            if (isAlreadyEnqueuedOrCleared(channel)) return

            worker
                .taskQueue
                .lock
                .withLock {
                    val iterator = worker.taskQueue.queue.iterator()
                    while (iterator.hasNext()) {
                        // The loop stops at the first match, so at most one earlier task is
                        // removed per call.
                        if (iterator.next().viewName == channel.viewName) {
                            iterator.remove()
                            break
                        }
                    }
                }.also {
                    worker.taskQueue.offer(ChannelTask(channel, -1))
                }
        }
    }

    /**
     * Skips a channel whose view the worker is running now, or one already marked cleared.
     */
    private fun isAlreadyEnqueuedOrCleared(channel: ViewChannel) = channel.viewName == worker.currentTaskName || channel.cleared
}
