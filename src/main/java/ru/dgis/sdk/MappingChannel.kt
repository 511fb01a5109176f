/*
 * Channel view that applies transform to every value from source as it is delivered. Closing the
 * returned handle closes the source subscription.
 */
package ru.dgis.sdk

import java.util.concurrent.Executor

private class MappingChannel<T, R>(
    val source: Channel<T>,
    val transform: (T) -> R
) : Channel<R> {

    override fun connect(executor: Executor, callback: (R) -> Unit): AutoCloseable {
        return source.connect(executor) {
            callback(transform(it))
        }
    }

}
