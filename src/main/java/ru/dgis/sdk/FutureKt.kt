@file:JvmName("FutureKt")

package ru.dgis.sdk

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the future to complete by suspending the coroutine.
 */
suspend fun <T> Future<T>.await(): T =
  suspendCancellableCoroutine { cont ->
    onComplete(
      executor = DirectExecutor,
      resultCallback = { cont.resume(it) },
      errorCallback = { cont.resumeWithException(it) }
    )
    // Cancelling the coroutine closes the future, so a late result or error never resumes it.
    cont.invokeOnCancellation { close() }
  }
