/*
 * Stateful channel view that applies transform to source values. value is recomputed on each read,
 * and results are not cached.
 */
package ru.dgis.sdk

import java.util.concurrent.Executor

private class MappingStatefulChannel<T, R>(
    val source: StatefulChannel<T>,
    val transform: (T) -> R
) : StatefulChannel<R> {

    override val value: R
        get() = transform(source.value)

    override fun connect(executor: Executor, callback: (R) -> Unit): AutoCloseable {
        return source.connect(executor) {
            callback(transform(it))
        }
    }

}
