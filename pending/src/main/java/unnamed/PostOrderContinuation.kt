/*
 * Suspending call that posts the stored order request through the repository's API and returns the
 * result untyped.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.request.OrderRequest

internal class PostOrderContinuation(
    private val repository: OrderRepository,
    private val request: OrderRequest
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repository.api.postOrder(request)
    }
}
