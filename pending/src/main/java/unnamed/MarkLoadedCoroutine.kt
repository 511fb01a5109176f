/*
 * Runs a suspending block on a result, then marks the returned LoadableScopeResult as loaded.
 */
package unnamed

internal object MarkLoadedCoroutine {

    suspend operator fun invoke(
        receiver: ScopeResult,
        block: suspend ScopeResult.() -> ScopeResult
    ): ScopeResult {
        return receiver.block().also {
            (it as LoadableScopeResult).loaded.set(true)
        }
    }
}
