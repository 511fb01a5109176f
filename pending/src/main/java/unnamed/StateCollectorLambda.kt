/*
 * Runs block on the main dispatcher only while the store's lifecycle is at least STARTED, and
 * suspends until it gets there.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StateCollectorLambda(
    private val viewModel: Store,
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main.immediate) {
            viewModel.lifecycle.whenStateAtLeast(Lifecycle.State.STARTED, block)
        }
    }
}
