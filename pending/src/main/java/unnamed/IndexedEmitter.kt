/*
 * Sends each emitted value to target, paired with the same fixed startIndex, then yields to other
 * work.
 */
package unnamed

import kotlin.collections.IndexedValue

class IndexedEmitter<T>(
    @JvmField val target: EventChannel<IndexedValue<T>>,
    @JvmField val startIndex: Int
) : EventCollector<T> {
    override suspend fun emit(value: T) {
        target.send(IndexedValue(startIndex, value))
        DivBinder.yieldNow()
    }
}
