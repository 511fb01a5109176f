/*
 * Collects the holder's source through a SourceReader, sending each value to a StateCallback that
 * wraps collector.
 */
package unnamed

suspend fun FlowStateHolder.observeState(collector: (Any?) -> Unit) {
    val stateSource = source
    FlowCollecting.collectFrom(stateSource, SourceReader(stateSource, null), StateCallback(this, 10, collector))
}
