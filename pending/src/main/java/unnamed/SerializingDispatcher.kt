/*
 * Layers on the main immediate dispatcher and taskQueue. Blocks are offered to the queue and
 * drained in place when no main dispatch is needed and the queue is paused and unfinished.
 * Otherwise they are posted wrapped in DispatchRunnable.
 */
package unnamed

import java.util.ArrayDeque
import kotlin.coroutines.CoroutineContext

class SerializingDispatcher : TaskDispatcher() {
    val taskQueue = RunnableQueue(0)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val queue = taskQueue
        val immediate = DispatcherHolder.main.immediate
        // Queued in place only while no dispatch is needed and the queue cannot run yet
        if (!immediate.isDispatchNeeded(context) && !(queue.finished || !queue.paused)) {
            // check throws IllegalStateException when the deque refuses the block.
            check((queue.runnables as ArrayDeque<Runnable>).offer(block)) { "cannot enqueue any more runnables" }
            queue.drainQueue()
        } else {
            immediate.dispatch(context, DispatchRunnable(queue, 0, block))
        }
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        val mainDispatcher = DispatcherHolder.main.immediate
        if (mainDispatcher.isDispatchNeeded(context))
            return true

        val flushAndNoError = taskQueue.finished || !taskQueue.paused

        return !flushAndNoError
    }
}
