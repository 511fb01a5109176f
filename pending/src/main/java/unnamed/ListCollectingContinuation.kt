/*
 * Collects source.store into a new list via a BatchCollector bound to target.
 */
package unnamed

suspend fun collectBatch(
    source: BatchSink,
    target: BatchTarget,
) {
    val list = mutableListOf<Any?>()
    source.store.collectInto(BatchCollector(list, target, 1))
}
