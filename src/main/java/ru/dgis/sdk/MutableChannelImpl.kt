/*
 * Broadcast channel that stores no state. send hands a value to each connection's executor, so
 * values sent before connect never reach that subscriber.
 */
package ru.dgis.sdk

import java.util.ArrayList
import java.util.concurrent.Executor

internal class MutableChannelImpl<T> : MutableChannel<T> {
    private val connections = ArrayList<MutableConnection<T>>(0)

    /**
     * Called from MutableConnection.close. remove matches this connection object.
     */
    @Synchronized
    fun disconnect(connection: MutableConnection<T>) {
        connections.remove(connection)
    }

    @Synchronized
    override fun send(value: T) {
        connections.forEach {
            it.addValue(value)
        }
    }

    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = MutableConnection(this, executor, callback)
        connections.add(connection)
        return connection
    }
}
