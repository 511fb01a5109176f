/*
 * A suspending task whose run only asks its controller to enqueue a batch.
 */
package unnamed

class SendBatchAction(private val owner: BatchSyncController) : SuspendTask<Any?>() {

    override suspend fun run() {
        owner.enqueueBatch()
    }
}
