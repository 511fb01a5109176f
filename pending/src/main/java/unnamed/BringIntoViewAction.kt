/*
 * Suspends until a region of content is brought into view, queueing the request with the content
 * node and starting its animation if none runs; returns at once when bounds are unknown or already
 * visible.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun bringIntoViewAction(controller: ResponderNode, request: NodeLink, callback: ViewModelFactory3) {
    val modifier = controller.contentNode
    val rectProvider = LocalRectProvider(controller, request, callback)
    val requestRect = rectProvider.invoke()

    // Nothing to do when the bounds are unknown or already fully visible.
    if (requestRect == null || modifier.isFullyVisible(requestRect, modifier.viewportSize)) {
        return
    }

    suspendCancellableCoroutine<Unit> { continuation ->
        val continuationRect = PendingRequest(rectProvider, continuation)
        val queue = modifier.requestQueue
        // Bounds are read again inside the block, and this second value, not the first, is
        // compared against the queued requests.
        val parentRectRect = rectProvider.invoke()

        if (parentRectRect == null) {
            // The bounds are gone, so the request completes at once.
            continuation.resume(Unit)
        } else {
            continuation.invokeOnCancellation(QueueCallback(queue, 7, continuationRect))

            // Requests are kept ordered; the new one goes after the first pending request
            // whose bounds contain it, otherwise at the front.
            val requests = queue.requests
            run insert@{
                // Walks from the newest end toward the front. Example: a new (0,0,100,100) inside
                // an existing (0,0,200,200) intersects to the new rect, so it goes right after it;
                // an existing (0,0,50,50) lies inside the new one and is passed over.
                for (index in (0 until requests.size).reversed()) {
                    val existingRect = (requests.content[index] as PendingRequest).currentBounds.invoke()
                    if (existingRect != null) {
                        val intersection = parentRectRect.intersect(existingRect)
                        if (intersection == parentRectRect) {
                            requests.add(index + 1, continuationRect)
                            return@insert
                        }
                        // The existing request is not contained in the new one, so it and every
                        // later request are cancelled with this cause, and the scan continues
                        // toward the front.
                        if (intersection != existingRect) {
                            val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                            for (other in requests.size - 1 downTo index) {
                                (requests.content[other] as PendingRequest).continuation.cancel(cause)
                            }
                        }
                    }
                }
                requests.add(0, continuationRect)
            }

            if (!modifier.isAnimating) {
                modifier.startAnimation()
            }
        }
    }
}
