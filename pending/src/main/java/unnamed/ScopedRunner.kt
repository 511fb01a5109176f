/*
 * Runs owner.flow on a Context2 of owner state and the current coroutine context, then calls
 * onClick.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopedRunner(
    private val owner: RunnerOwner
) {
    suspend fun CoroutineScope.run() {
        val context = Context2(owner.state, this.coroutineContext)
        val opt = owner.flow
        context.opt()
        owner.onClick()
    }
}
