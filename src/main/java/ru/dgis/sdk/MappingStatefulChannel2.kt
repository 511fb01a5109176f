/*
 * Combines two stateful channels through transform. value and every update call transform on the
 * current values of both sources.
 */
package ru.dgis.sdk

import java.util.concurrent.Executor

private class MappingStatefulChannel2<T1, T2, R>(
    val source1: StatefulChannel<T1>,
    val source2: StatefulChannel<T2>,
    val transform: (T1, T2) -> R
) : StatefulChannel<R> {

    override val value: R
        get() = transform(source1.value, source2.value)

    override fun connect(executor: Executor, callback: (R) -> Unit): AutoCloseable {
        val connection1 = source1.connect(executor) {
            // An update from source1 is paired with source2's value as read at delivery time, and
            // the reverse for source2, so each source change emits one combined value.
            callback(transform(it, source2.value))
        }
        val connection2 = source2.connect(executor) {
            callback(transform(source1.value, it))
        }
        return object : AutoCloseable {
            override fun close() {
                connection1.close()
                connection2.close()
            }
        }
    }

}
