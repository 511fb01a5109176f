/*
 * Handle for a waiter stored at a fixed index in a WaiterChannel's ring buffer. Disposing it under
 * the channel's lock swaps the waiter for the removed marker and cleans up the tail.
 */
package unnamed

class SuspendWaiter(
    @JvmField val channel: WaiterChannel,
    @JvmField val index: Long,
    @JvmField val element: Any?,
    @JvmField val continuation: CancellableResume
) : DisposableHandle {
    override fun dispose() {
        val channel = this.channel
        synchronized(channel) {
            if (index >= channel.head()) {
                val buffer = channel.buffer!!
                // The slot is the index masked by buffer size minus one, which fits a power-of-two
                // size. For example, index 10 in a buffer of 8 maps to slot 2.
                val index = this.index
                // Only clear the slot while it still holds this waiter.
                if (buffer[index.toInt() and (buffer.size - 1)] === this) {
                    FlowBuilders.setBufferAt(buffer, index, FlowBuilders.removedMarker)
                    channel.cleanupTail()
                }
            }
        }
    }
}
