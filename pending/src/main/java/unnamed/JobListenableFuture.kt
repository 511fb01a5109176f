/*
 * Adapts a coroutine Job to the ListenableFuture interface by forwarding the listener, cancel, get
 * and isDone calls to an internal SettableFuture. The constructor gives the job a completion
 * handler that is bound to this object.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class JobListenableFuture(job: Job) : ListenableFuture<Any?> {

    @JvmField
    val underlying = SettableFuture<Any?>()

    init {
        job.invokeOnCompletion(JobCompletionHandler(this, 10))
    }

    override fun addListener(runnable: Runnable, executor: Executor) {
        underlying.addListener(runnable, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    @Throws(InterruptedException::class)
    override fun get(): Any? {
        return underlying.get()
    }

    override fun isCancelled(): Boolean {
        // This reads the stored value instead of forwarding a call, so it is true only when that
        // value is a Cancellation instance.
        return underlying.value is Cancellation
    }

    override fun isDone(): Boolean {
        return underlying.isDone()
    }

    @Throws(InterruptedException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): Any? {
        return underlying.get(timeout, unit)
    }

}
