package ru.dgis.sdk

import java.util.concurrent.Executor

/** A stream of values; each connection gets the values sent after it, until it is closed. */
interface Channel<T> {
    fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable

    fun connect(callback: (T) -> Unit): AutoCloseable = connect(defaultExecutor, callback)
}

/** A channel that also holds its current value. */
interface StatefulChannel<T> : Channel<T> {
    val value: T
}

interface MutableChannel<T> : Channel<T> {
    fun send(value: T)
}

interface MutableStatefulChannel<T> : StatefulChannel<T> {
    override var value: T
}

/** A one-shot result: either a value or an error, delivered on the executor given. */
interface Future<T> : AutoCloseable {
    fun onComplete(
        executor: Executor,
        resultCallback: (result: T) -> Unit,
        errorCallback: (error: Exception) -> Unit
    )

    fun onComplete(resultCallback: (result: T) -> Unit, errorCallback: (error: Exception) -> Unit) =
        onComplete(defaultExecutor, resultCallback, errorCallback)
}

internal class FutureListener<T>(
    val executor: Executor,
    val resultCallback: (T) -> Unit,
    val errorCallback: (Exception) -> Unit
)

object DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
