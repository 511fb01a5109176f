/*
 * Suspends an observer indefinitely after publishing a fresh subscription on its subject, and
 * leaves cleanup to a cancellation callback.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

internal class ObserverSuspendLambda(
    private val observer: ObserverHost
) : suspend (ObserverScope) -> Nothing {

    // Registers a subscription and suspends until the coroutine is cancelled
    override suspend fun invoke(scope: ObserverScope): Nothing = suspendCancellableCoroutine { continuation ->
        val subject = observer.subject
        val lock = subject.lock

        // The lock stays held and is handed to the subscription, because nothing in this method
        // releases it.
        lock.acquire()
        val subscription = ObserverSubscription(subject, lock)

        subject.currentSubscription.set(subscription)

        continuation.invokeOnCancellation(CancellationCallback(scope, 3, observer))
    }
}
