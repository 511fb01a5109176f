package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

// Runs the block again and again while the context is active; a cancellation is
// swallowed as long as the context itself is still active.
fun retryingCollector(
    context: CoroutineContext,
    block: suspend (TimeoutScope) -> Unit,
): suspend (TimeoutScope) -> Unit = { scope ->
    while (ApplicationScopeHolder.isActive(context)) {
        try {
            block(scope)
            // Waits for the scope to go idle after each pass before looping again.
            ScopeWaiter.awaitIdle(scope, ThreadMode.Final)
        } catch (exception: CancellationException) {
            // A cancellation is rethrown only once the context is no longer active.
            if (!ApplicationScopeHolder.isActive(context)) {
                throw exception
            }
            ScopeWaiter.awaitIdle(scope, ThreadMode.Final)
        }
    }
}
