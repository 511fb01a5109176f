/*
 * Runs a suspending block under a child job node claimed in the holder, keeping the holder's
 * completion job acquired until the block finishes or throws.
 */
package unnamed

class SuspendBlockRunner<R>(
    private val parentContext: ScopeContext,
    private val holderRef: HolderRef,
    private val block: suspend () -> R,
) {
    suspend fun run(scope: ContextScope): R {
        // Throws if the scope's context has no job under this key or if it is not a CoroutineJob.
        val parentJob = scope.coroutineContext[JobKeys.JOB]!! as CoroutineJob
        val childJob = ChildJobNode(parentContext, parentJob)
        HolderRef.claim(holderRef, childJob)
        val completionJob = holderRef.holder
        completionJob.acquire(null)
        try {
            try {
                return block.invoke()
            } finally {
                // Clears the slot only while it still holds this node
                holderRef.activeNode.compareAndSet(childJob, null)
            }
        } finally {
            // Runs after the inner finally, so the slot is cleared before the release, on success
            // or exception.
            completionJob.release(null)
        }
    }
}
