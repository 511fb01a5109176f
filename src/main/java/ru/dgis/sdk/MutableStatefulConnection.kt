/*
 * Subscription to MutableStatefulChannelImpl that runs callback for each value on its executor.
 * close removes it from the channel.
 */
package ru.dgis.sdk

import java.util.concurrent.Executor

internal class MutableStatefulConnection<T>(
    private val channel: MutableStatefulChannelImpl<T>,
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
