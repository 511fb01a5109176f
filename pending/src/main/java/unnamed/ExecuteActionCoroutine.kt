/*
 * Wraps the source's value in a DeferredValue and invokes the action with it.
 */
package unnamed

suspend fun executeActionCoroutine(
    action: ActionBlock,
    payload: DensityScopeDelegate,
    source: ActionSource
) {
    val deferred = DeferredValue(source.value)
    action.invoke(payload, deferred)
}
