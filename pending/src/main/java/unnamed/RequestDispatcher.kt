/*
 * Runs queue work on the main thread: it clears requests once when created, and then adds each
 * enqueued request.
 */
package unnamed

class RequestDispatcher(
    val requestQueue: RequestQueue,
) {
    init {
        ContainerAdapter.getMainThread().post { clearAllRequests() }
    }

    fun enqueue(request: GeoRequest) {
        ContainerAdapter.getMainThread().post {
            requestQueue.add(request)
        }
    }
}
