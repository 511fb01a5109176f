/*
 * Suspending function that adds the store's current state to its pending events unless that state
 * is a PendingResult. It then collects the state flow through a filtering collector seeded with
 * that first state.
 */
package unnamed

class StoreStateCollector(
    private val store: DataStoreFiles
) : suspend (FlowCollector2) -> Unit {
    override suspend fun invoke(collector: FlowCollector2) {
        val initialState = store.stateFlow.value as ResultState
        if (initialState !is PendingResult) {
            store.pendingEvents.offer(ValueWrapper4(initialState))
        }

        val matcher = StateMatcher(initialState, null)
        val adapter = CollectorAdapter(collector, 10)
        val flag = BooleanFlag(0)
        store.stateFlow.collect(FilteringCollector(flag, adapter, matcher))
    }
}
