/*
 * Waits for StateUpdateTimings.updateDelay, submits the target to the sink, and only then stores
 * it as the owner's state.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedStateUpdate(
    private val delayFlow: BatchSink,
    private val target: StateTarget,
    private val owner: StateOwner,
) {
    suspend fun run() {
        delay(StateUpdateTimings.updateDelay)
        delayFlow.submit(target)
        owner.state = target
    }
}
