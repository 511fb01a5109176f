/*
 * Wraps a coroutine context as a scope that cancels that context when closed.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CloseableScope(
    private val context: CoroutineContext,
) : AutoCloseable,
    CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        ApplicationScopeHolder.cancel(context, null)
    }
}
