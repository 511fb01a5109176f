package unnamed

import androidx.work.CoroutineWorker

/** Runs the worker's work and completes its future with the result or with the failure. */
class DoWorkContinuation(@JvmField val worker: CoroutineWorker) : suspend (LaunchScope) -> Unit {
    /**
     * Every Throwable, cancellation included, goes to the future as a failure, so the future is
     * always completed.
     */
    override suspend fun invoke(scope: LaunchScope) {
        try {
            val result = worker.doWork()
            worker.future.set(result)
        } catch (t: Throwable) {
            worker.future.setException(t)
        }
    }
}
