/*
 * One subscription to MutableChannelImpl. Each sent value runs callback on this connection's
 * executor, and close unregisters the connection from the channel.
 */
package ru.dgis.sdk

import java.util.concurrent.Executor

internal class MutableConnection<T>(
    private val channel: MutableChannelImpl<T>,
    private val executor: Executor,
    private val callback: (T) -> Unit
) : AutoCloseable {

    fun addValue(value: T) {
        executor.execute {
            callback(value)
        }
    }

    override fun close() = channel.disconnect(this)

}
