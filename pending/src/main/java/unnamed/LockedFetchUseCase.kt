/*
 * Serializes fetches on the shared mutex. Each fetch runs source.load inside a new coroutineScope
 * and releases the lock in finally, even when loading fails or is cancelled.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

class LockedFetchUseCase(
    val source: FlowSource,
    val dispatcher: CoroutineDispatcher2,
    val mutex: Mutex,
    val scope: RequestScope,
) : FlowCollector3 {

    override suspend fun fetch(): FetchResult {
        mutex.lock()
        try {
            return coroutineScope { source.load(dispatcher) }
        } finally {
            mutex.unlock()
        }
    }
}
