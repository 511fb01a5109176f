/*
 * Passes the given scope, together with the stored collector, on to the stored action.
 */
package unnamed

class FlowCollectAction2(
    private val action: FlowCollectorStub,
    private val collector: CoroutineCollector,
) {
    suspend fun collect(item: CoroutineScope) {
        action.invoke(item, collector)
    }
}
