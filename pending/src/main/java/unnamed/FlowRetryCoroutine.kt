/*
 * Wraps the input, together with the held source, target and options, in a RetryFlow and hands it
 * to CoroutineScopes.runInScope.
 */
package unnamed

class FlowRetryCoroutine(
    val source: FlowSource,
    val target: FlowTarget,
    val options: RetryOptions
) {

    operator suspend fun invoke(input: FlowInput) {
        CoroutineScopes.runInScope(RetryFlow(input, source, target, options))
    }
}
