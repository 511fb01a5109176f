/*
 * Builds a coroutine block that forwards each value collected from source into collector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun collectSuspendBlock(
    source: ValueFlow,
    collector: SuspendCollector,
): suspend CoroutineScope.() -> Unit = {
    source.collectSuspend { value -> collector.emit(value) }
}
