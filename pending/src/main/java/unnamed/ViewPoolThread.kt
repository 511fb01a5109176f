/*
 * Worker thread that runs queued view-pool tasks in priority order until interrupted, publishing
 * the running task's name in a volatile field for other threads to read.
 */
package unnamed

import android.os.Process
import java.util.PriorityQueue

class ViewPoolThread(
    val cpuUsageHistogramReporter: CpuUsageHistogramReporter,
) : Thread("ViewPoolThread") {

    val taskQueue = BlockingPriorityQueue<ViewPoolTask>(PriorityQueue(32))

    @Volatile
    var currentTaskName: String? = null

    /**
     * Blocks only when poll finds the queue empty; priority drops while waiting and the finally
     * restores it whether take returns or is interrupted.
     */
    fun runNextTask() {
        (taskQueue.poll() ?: try {
            // lowered priority while idle, restored once a task arrives
            priority = Thread.NORM_PRIORITY - 2

            // wait for a task to be ready
            taskQueue.take()
        } finally {
            priority = Thread.NORM_PRIORITY
        }).let {
            currentTaskName = it.taskName
            it.run()
            currentTaskName = null
        }
    }

    override fun run() {
        Process.myTid()
        try {
            while (true) {
                runNextTask()
            }
        } catch (e: InterruptedException) {
            currentThread().interrupt()
            // done processing tasks
        }
    }

    init {
        priority = Thread.NORM_PRIORITY
    }
}
