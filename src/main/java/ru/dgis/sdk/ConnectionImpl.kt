/*
 * Delivers channel values to a callback through the given executor; close() raises the canceled
 * flag before disconnecting, so values already queued but not yet run are dropped.
 */
package ru.dgis.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ConnectionImpl<T> @Keep constructor(
    private val channel: ChannelImpl<T>,
    private val executor: Executor,
    private val callback: (T) -> Unit
) : AutoCloseable {

    private val canceled = AtomicBoolean(false)

    @Keep
    fun addValue(value: T) {
        executor.execute {
            if (!(canceled.get())) {
                callback(value)
            }
        }
    }

    override fun close() {
        canceled.set(true)
        channel.disconnect(this@ConnectionImpl)
    }
}
