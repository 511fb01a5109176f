/*
 * Collects a Compose snapshotFlow built over the watched source, using a collector bound to the
 * calling scope.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectFlowAction(source: WatchedState, flowAction: FlowAction) = snapshotFlow(StateReader(source, 11))
    .collect(ScopedCollector(flowAction, 13, this))
