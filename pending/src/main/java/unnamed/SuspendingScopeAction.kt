/*
 * Collects the source into a MultiStageCollector that wraps the sink and a new BooleanFlag.
 */
package unnamed

public suspend fun collectWithFlag(preferences: FlowSource, sink: FlowSink) {
    val flag = BooleanFlag(0)
    val collector = MultiStageCollector(flag, sink)
    preferences.collectInto(collector)
}
