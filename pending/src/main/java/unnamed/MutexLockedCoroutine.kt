/*
 * Holds locked while running body in a scope, and finally releases it even if the body throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class MutexLockedCoroutine(
    val locked: CoroutineLock,
    val body: suspend CoroutineScope.() -> Unit
) {
    suspend fun run() {
        locked.acquire(null)
        try {
            CoroutineScopes.runScoped(ScopedBodyLambda(body, null))
        } finally {
            locked.release(null)
        }
    }
}
