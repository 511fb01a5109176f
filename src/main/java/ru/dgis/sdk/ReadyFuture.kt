/*
 * Delivers an already known value through the Future interface: onComplete posts the result
 * callback to the executor, never calls the error callback, and skips delivery if close() was
 * called before the call or before the task runs.
 */
package ru.dgis.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Обертка для уже полученного значения в интерфейсе [Future]. */
public class ReadyFuture<T>(
    private val value: T
): Future<T> {
    private val canceled = AtomicBoolean(false)

    /**
     * Отменяет обработку результата.
     *
     * Метод потокобезопасный.
     */
    override fun close() {
        canceled.set(true)
    }

    override fun onComplete(
        executor: Executor,
        resultCallback: (result: T) -> Unit,
        errorCallback: (error: Exception) -> Unit
    ) {
        if (canceled.get()) return
        executor.execute {
            if (canceled.get()) return@execute
            resultCallback.invoke(value)
        }
    }
}
