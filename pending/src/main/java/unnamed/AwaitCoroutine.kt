package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the coroutine is cancelled.
suspend fun awaitCoroutine(loader: RequestDispatcher) =
    suspendCancellableCoroutine<Unit> { cancellableContinuation ->
        cancellableContinuation.invokeOnCancellation(ActionFunction(loader, 13))
    }
