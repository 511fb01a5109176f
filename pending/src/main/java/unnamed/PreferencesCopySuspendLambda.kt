/*
 * Runs a suspend block on a fresh mutable copy of a holder's preferences map and returns that
 * copy.
 */
package unnamed

import java.util.Collections

class PreferencesCopySuspendLambda(
    private val block: suspend (AtomicFlagHolder) -> Unit
) {
    suspend operator fun invoke(t: ScopeResult): AtomicFlagHolder {
        // The cast throws ClassCastException for any other ScopeResult.
        val safeToAdd = Collections.unmodifiableMap((t as AtomicFlagHolder).preferencesMap)
        val copy = AtomicFlagHolder(safeToAdd.toMutableMap(), false)
        block(copy)
        return copy
    }
}
