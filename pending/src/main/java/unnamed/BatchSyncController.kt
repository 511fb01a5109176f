/*
 * Holds at most one pending EventBatch. Main-thread lifecycle events launch coroutines that open a
 * batch and send it to the sink, and later send it again wrapped in a BatchSendRequest. Stop or
 * detach flushes any leftover batch without suspending.
 */
package unnamed

import kotlinx.coroutines.launch

class BatchSyncController : BaseLifecycleObserver(), LifecycleListener {
    lateinit var sink: BatchSink

    var pendingBatch: EventBatch? = null

    suspend fun enqueueBatch() {
        if (pendingBatch == null) {
            // The new batch is sent before it is stored. A second open while one is pending does
            // nothing.
            pendingBatch = EventBatch().also { sink.send(it) }
        }
    }

    suspend fun drainBatch() {
        pendingBatch?.let {
            sink.send(BatchSendRequest(it))
            // This is cleared only after send returns, so a send that throws leaves the batch
            // pending.
            pendingBatch = null
        }
    }

    override fun onStop() {
        clearPendingBatch()
    }

    override fun onDetach() {
        clearPendingBatch()
    }

    fun clearPendingBatch() {
        pendingBatch?.apply {
            // The batch is sent with sendAsync because onStop and onDetach are not suspend
            // functions.
            sink.sendAsync(BatchSendRequest(this))
            pendingBatch = null
        }
    }

    override fun onLifecycleEvent(event: LifecycleEvent, threadMode: ThreadMode, timestamp: Long) {
        // Events on any other thread mode are ignored.
        if (threadMode == ThreadMode.Main) {
            // event type 4 opens a batch, event type 5 sends it
            event.type.let {
                when {
                    EventTypes.isType(it, 4) -> getCoroutineScope().launch { enqueueBatch() }
                    EventTypes.isType(it, 5) -> getCoroutineScope().launch { drainBatch() }
                }
            }
        }
    }
}
