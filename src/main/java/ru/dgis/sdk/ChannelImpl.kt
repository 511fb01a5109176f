package ru.dgis.sdk

import java.util.ArrayList
import java.util.concurrent.Executor

/**
 * A channel whose values come from the native engine: the native side is subscribed while at least
 * one connection is open, and it calls [addValue] with each value.
 */
open class ChannelImpl<T>(private val nativePtr: Long) : Channel<T> {
    private val connections = ArrayList<ConnectionImpl<T>>(0)

    private external fun connectNative(nativePtr: Long)
    private external fun disconnectNative(nativePtr: Long)

    @Keep
    @Synchronized
    open fun addValue(value: T) {
        connections.forEach { it.addValue(value) }
    }

    @Synchronized
    fun isConnected(): Boolean = connections.isNotEmpty()

    @Synchronized
    fun disconnect(connection: ConnectionImpl<T>) {
        if (connections.remove(connection) && connections.isEmpty()) disconnectNative(nativePtr)
    }

    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = ConnectionImpl(this, executor, callback)
        if (connections.isEmpty()) connectNative(nativePtr)
        connections.add(connection)
        return connection
    }
}
