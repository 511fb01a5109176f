/*
 * Collects flow into the given collector through a SwitchingCollector built with mode 13.
 */
package unnamed

class FlowCollectLambda(private val flow: Flow2) : suspend (FlowCollector2) -> Unit {
    override suspend fun invoke(value: FlowCollector2) {
        flow.collect(SwitchingCollector(value, 13))
    }
}
