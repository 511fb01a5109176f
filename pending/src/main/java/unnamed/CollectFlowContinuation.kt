package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the snapshot values of [producer] and passes them to [action].
 */
suspend fun <T> CoroutineScope.collectMultiMode(
    producer: () -> T,
    action: suspend (T) -> Unit
) {
    val state = SnapshotCollectState(0)
    // snapshotFlow emits only when the producer's result changes.
    snapshotFlow(producer).collect(SnapshotValueCollector(state, this, action))
}
