/*
 * A Future that never yields a value: each onComplete call sends the stored exception to
 * errorCallback on the given executor. Once close marks it canceled, no callback is scheduled.
 */
package ru.dgis.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Future that always completes with the given error.
 */
internal class ErrorFuture<T>(private val error: Exception) : Future<T> {

  private constructor(nativeExceptionMessage: String) : this(
    NativeException(
      nativeExceptionMessage
    )
  )

  private var canceled = AtomicBoolean(false)

  override fun close() {
    canceled.set(true)
  }

  override fun onComplete(
    executor: Executor,
    resultCallback: (T) -> Unit,
    errorCallback: (Exception) -> Unit
  ) {
    if (canceled.get()) {
      return
    }
    executor.execute {
      // Checking again inside the task drops the callback if close runs after scheduling.
      if (canceled.get()) {
        return@execute
      }
      errorCallback(error)
    }
  }
}
