/*
 * Pairs a repository with a coroutine scope whose context combines one HandlerElement shared by
 * every instance, a provided dispatcher and a NonCancellableJob.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext

class ScopeHolder(
    val repository: Node,
) {

    val scope = CoroutineScopes.create(
        sharedDispatcher +
            DispatcherProvider.dispatcher +
            EmptyCoroutineContext + NonCancellableJob()
    )

    private companion object {
        private val sharedDispatcher = HandlerElement(ContextKeys.handlerKey, 2)
    }
}
