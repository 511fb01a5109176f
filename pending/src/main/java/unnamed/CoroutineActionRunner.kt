/*
 * Suspends while the wrapped flow source collects into the scope.
 */
package unnamed

class CoroutineActionRunner(val flow: FlowSource) {
    suspend fun run(scope: SendScope) {
        flow.collectTo(scope)
    }
}
