/*
 * Waits on the source channel, handing a fresh list and target to ListCollector.
 */
package unnamed

suspend fun collectFlowCoroutine3(
    source: BatchSink,
    target: ResultHolder
) {
    val collector = ArrayList<Any?>()
    source.channel.awaitAll(ListCollector(collector, target, 0))
}
