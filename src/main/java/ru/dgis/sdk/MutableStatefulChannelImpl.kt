/*
 * Stateful broadcast channel that holds a current value, pushes changes to subscribers through
 * their executors, and gives each new subscriber the current value.
 */
package ru.dgis.sdk

import java.util.ArrayList
import java.util.concurrent.Executor

internal class MutableStatefulChannelImpl<T>(
    initialValue: T
) : MutableStatefulChannel<T> {
    private val connections = ArrayList<MutableStatefulConnection<T>>(0)

    override var value: T = initialValue
        @Synchronized get
        @Synchronized set(newValue) {
            // Assigning an equal value is ignored. With value 5, setting 5 notifies nobody, while
            // setting 6 queues 6 for every connection.
            if (field == newValue) return
            field = newValue
            connections.forEach {
                it.addValue(newValue)
            }
        }

    @Synchronized
    fun disconnect(connection: MutableStatefulConnection<T>) {
        connections.remove(connection)
    }

    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = MutableStatefulConnection(this, executor, callback)
        connections.add(connection)
        // Queued under the lock, so it reaches the executor before any later change.
        connection.addValue(value)
        return connection
    }
}
