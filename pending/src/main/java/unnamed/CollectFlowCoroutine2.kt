/*
 * Binds a flow to a collector so that collect() later runs the collection.
 */
package unnamed

class CollectFlowCoroutine2(
  private val flow: Flow3<*>,
  private val collector: EventCollector<Any?>,
) {
  suspend fun collect() {
    flow.collect(collector)
  }
}
