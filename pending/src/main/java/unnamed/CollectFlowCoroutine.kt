/*
 * Collects owner.source as a flow into a SwitchingCollector wrapped in three FlowAdapter layers.
 */
package unnamed

class CollectFlowCoroutine(
    val owner: FlowOwner
) {
    suspend fun run() {
        val flow = owner.source.asFlow()
        val action = SwitchingCollector(owner, 27)
        flow.collect(FlowAdapter(FlowAdapter(FlowAdapter(action, 8), 7), 2))
    }
}
