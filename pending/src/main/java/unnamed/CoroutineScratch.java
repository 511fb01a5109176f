/*
 * Pairs a coroutine context with two parallel arrays, values and frames, both of length i and
 * initially filled with null; a negative i throws NegativeArraySizeException.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineScratch {
    public final CoroutineContext context;
    public final ContextElement[] frames;
    public final Object[] values;

    public CoroutineScratch(int i, CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        this.values = new Object[i];
        this.frames = new ContextElement[i];
    }
}
