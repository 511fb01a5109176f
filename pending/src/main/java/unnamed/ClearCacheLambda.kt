/*
 * A suspending no-argument callable that, when invoked, pairs a StateSnapshot of state at 0 with a
 * StateCollector for owner and state and hands both to a.a.
 */
package unnamed

import androidx.compose.material3.internal.a

class ClearCacheLambda(
    @JvmField val owner: ComponentOwner,
    @JvmField val state: ComponentState
) : suspend () -> Unit {

    override suspend fun invoke() {
        val difference = StateSnapshot(state, 0)
        val block = StateCollector(owner, state, null)
        a.a(difference, block)
    }
}
