/*
 * Exposes the coroutine context in which a scope runs its work.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
