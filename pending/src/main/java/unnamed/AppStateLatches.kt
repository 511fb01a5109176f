/*
 * Blocks callers until app states are reached: each tracked state owns a one-shot latch that
 * markCompleted releases, and awaitStates waits on several latches in turn.
 */
package unnamed

import java.util.concurrent.CountDownLatch

object AppStateLatches {
    private val stateLatches = mapOf(
        AppState.SAVE_MINDBOX_CONFIG to CountDownLatch(1),
        AppState.APP_STARTED to CountDownLatch(1)
    )

    // Waits for the given state and every state declared before it
    fun awaitStates(state: AppState) {
        // States without a latch are skipped, and await has no timeout, so a state never marked
        // completed blocks the caller forever.
        AppState.values().filter { state >= it }
            .sortedByDescending { it.index }
            .mapNotNull { stateLatches[it] }
            .forEach { it.await() }
    }

    fun markCompleted(state: AppState) {
        // Untracked states are ignored, and repeated calls on an already released latch have no
        // effect.
        stateLatches[state]?.countDown()
        Logger.d(this, "State $state completed")
    }
}
