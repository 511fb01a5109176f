/*
 * Registers observer on lifecycle unless it is already DESTROYED; in that case parentJob.a(null)
 * runs and detach removes the observer, sets dispatchQueue.b and calls its a(). observer is
 * declared before init so it exists when init uses it.
 */
package unnamed

class LifecycleController(
    val lifecycle: lV0,
    val minState: jV0,
    val dispatchQueue: EX,
    parentJob: xN0
) {
    val observer = sI(this, 2, parentJob)

    init {
        if (lifecycle.b() === jV0.DESTROYED) {
            parentJob.a(null)
            detach()
        } else {
            lifecycle.a(observer)
        }
    }

    fun detach() {
        lifecycle.c(observer)
        val queue = dispatchQueue
        queue.b = true
        queue.a()
    }
}
