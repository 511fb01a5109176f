/*
 * Collects the flow through an indexed collector bound to the receiver.
 */
package unnamed

suspend fun flowCollectAction(flow: DataFlow, receiver: LocationProvider22) {
    flow.collect(IndexedCollector(receiver, 12))
}
