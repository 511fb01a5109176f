/*
 * Caches the last value given to addValue; value reads that cache while connected, else from
 * native code, and all three members lock the instance.
 */
package ru.dgis.sdk

import java.util.concurrent.Executor

internal class StatefulChannelImpl<T>(
    nativePtr: Long
) : ChannelImpl<T>(nativePtr), StatefulChannel<T> {

    private external fun getValueNative(): T

    private var _value: T? = null

    @Synchronized
    override fun addValue(value: T) {
        _value = value
        super.addValue(value)
    }

    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val isValueExists = isConnected()
        val closeable = super<ChannelImpl>.connect(executor, callback)
        // Replays on the calling thread, not the executor, only if connected before this call.
        if (isValueExists) callback(value)
        return closeable
    }

    override val value: T
        @Synchronized
        get() {
            return if (isConnected()) _value ?: getValueNative() else getValueNative()
        }

}
