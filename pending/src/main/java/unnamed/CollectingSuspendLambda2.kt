/*
 * Sends argument, wrapped in an EventWrapper, to the source's eventSink, or does nothing when no
 * sink is set.
 */
package unnamed

class CollectingSuspendLambda2(val source: EventSourceNode, val argument: EventData) {
    suspend fun invoke() {
        source.eventSink?.send(EventWrapper(argument))
    }
}
