/*
 * Registers the owner with the holder, waits on the holder's job and runs the block under
 * coordination. Afterwards it clears the registration and cancels the job, whatever the outcome.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private suspend fun <B : Any> CoroutineScope.scopedSuspendBlock(
    owner: BlockOwner,
    holder: HolderRef<B>,
    coordinationBlock: BooleanActionChecker,
    block: CoroutineBlock<B>,
): B {
    // Throws if the context has no ContainerAdapter.KEY element or if that element is not a
    // CoroutineDispatcherRef.
    val coordinationJob = coroutineContext[ContainerAdapter.KEY]!! as CoroutineDispatcherRef
    val registration = ResultPair(owner, coordinationJob)
    val slot = holder.slot

    HolderRef.attach(holder, registration)
    val connection = holder.job
    connection.join(null)

    return try {
        try {
            coordinationBlock(block)
        } finally {
            // Clear the slot unless another registration has replaced this one.
            while (!slot.compareAndSet(registration, null) && slot.get() === registration) {
            }
        }
    } finally {
        connection.cancel(null)
    }
}
