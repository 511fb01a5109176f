/*
 * Waits for samples from the owner's velocity tracker and runs a fling for each one until the
 * scope is no longer active. It clears the owner's overlayParams on every exit, including
 * cancellation.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class SamplingLoopCoroutine(
    private val owner: FlingController
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            if (!scope.coroutineContext.isActive) {
                return
            }

            var sample = owner.velocityTracker.awaitNext()

            while (true) {
                // Both sizes are converted to pixels on every pass rather than once before the
                // loop.
                val longListSize = owner.listener.toPx(SamplingDefaults.LONG_LIST_SIZE)

                val secondarySize = owner.listener.toPx(SamplingDefaults.SECONDARY_SIZE)

                val state = owner.executor

                owner.runFling(
                    state,
                    sample,
                    longListSize,
                    secondarySize
                )

                // Activity is checked before waiting again, so an inactive scope returns and
                // reaches the finally block.
                sample = if (!scope.coroutineContext.isActive) return else owner.velocityTracker.awaitNext()
            }
        } finally {
            owner.overlayParams = null
        }
    }
}
