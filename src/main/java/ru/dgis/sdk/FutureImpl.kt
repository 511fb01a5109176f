package ru.dgis.sdk

import java.util.concurrent.Executor

/**
 * Implementation of [Future] that listens to the completion of a future /
 * operation in the native code.
 */
internal class FutureImpl<T>(private val nativePtr: Long) : Future<T> {

  /**
   * Only RUNNING moves to READY or ERROR; close() turns any state into CANCELED.
   */
  enum class Status {
    RUNNING,
    READY,
    ERROR,
    CANCELED
  }

  companion object {
    @JvmStatic
    external fun dispose(nativePtr: Long)
  }

  private fun disposeNative() {
    dispose(nativePtr)
  }

  @Suppress("unused")
  @Synchronized
  private fun setNativeException(message: String) {
    setError(NativeException(message))
  }

  @Synchronized
  override fun close() {
    // Only a running future still holds its native counterpart; setValue and setError already
    // disposed it, so it is not disposed twice.
    if (status == Status.RUNNING) {
      disposeNative()
    }
    // Dropping stored results frees them; CANCELED makes pending callbacks and later completions
    // return without effect.
    error = null
    _value = null
    status = Status.CANCELED
  }

  /**
   * Stores error value from the native code.
   *
   * Notifies listeners, disposes native future.
   */
  @Synchronized
  fun setError(error: Exception) {
    // A completion arriving after close() is ignored, because the native side was already disposed
    // there.
    if (status == Status.CANCELED) {
      return
    }
    assert(status == Status.RUNNING)
    disposeNative()
    this.error = error
    status = Status.ERROR
    listeners.forEach { listener ->
      listener.executor.execute {
        // Delivery holds the future's lock, so close() cannot interleave with a callback, and
        // cancellation is rechecked on the executor thread.
        synchronized(this) {
          if (status == Status.CANCELED) {
            return@execute
          }
          listener.errorCallback(this.error!!)
        }
      }
    }
  }

  /**
   * Stores result value from the native code.
   *
   * Notifies listeners, disposes native future.
   */
  @Suppress("UNCHECKED_CAST")
  @Synchronized
  fun setValue(value: T) {
    if (status == Status.CANCELED) {
      return
    }
    assert(status == Status.RUNNING)
    disposeNative()
    _value = value
    status = Status.READY
    listeners.forEach { listener ->
      listener.executor.execute {
        synchronized(this) {
          if (status == Status.CANCELED) {
            return@execute
          }
          listener.resultCallback(_value as T)
        }
      }
    }
  }

  /**
   * Invokes [resultCallback] when the future completes with the value,
   * [errorCallback] when it completes with an error.
   *
   * Only one callback will be called.
   */
  @Suppress("UNCHECKED_CAST")
  @Synchronized
  override fun onComplete(
    executor: Executor,
    resultCallback: (T) -> Unit,
    errorCallback: (Exception) -> Unit
  ) {
    when (status) {
      // Listeners stored here are notified once by setValue or setError; a finished future
      // schedules its callback directly.
      Status.RUNNING -> listeners.add(
        FutureListener(executor, resultCallback, errorCallback)
      )
      Status.ERROR -> executor.execute {
        synchronized(this) {
          if (status == Status.CANCELED) {
            return@execute
          }
          errorCallback(error!!)
        }
      }
      Status.READY -> executor.execute {
        synchronized(this) {
          if (status == Status.CANCELED) {
            return@execute
          }
          resultCallback(_value as T)
        }
      }
      Status.CANCELED -> {
      }
    }
  }

  /**
   * Value stored after the future is complete.
   */
  private var _value: T? = null

  /**
   * Error stored after the future is complete.
   */
  private var error: Exception? = null

  /**
   * List of futures completion listeners/callbacks that will be called
   * when the future is complete.
   */
  private val listeners = arrayListOf<FutureListener<T>>()

  /**
   * Future status/completion state.
   */
  private var status: Status = Status.RUNNING
}
