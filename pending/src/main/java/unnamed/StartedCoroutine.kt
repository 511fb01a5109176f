/*
 * Passes block to DefaultContext.repeatOnState, tied to the lifecycle's STARTED state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.startedCoroutine(
    lifecycle: LifecycleSource,
    block: suspend CoroutineScope.() -> Unit
) {
    DefaultContext.repeatOnState(lifecycle, LifecycleState.STARTED, block)
}
