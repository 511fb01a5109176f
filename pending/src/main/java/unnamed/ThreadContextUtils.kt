/*
 * Saves and restores thread-context state for a coroutine context; whatever updateThreadContext
 * returns must be passed back to restoreThreadContext on the same context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS", 8)
val threadCountKey = ThreadContextFold(20)
val threadContextKey = ThreadContextFold(21)
val threadStateKey = ThreadContextFold(22)

fun CoroutineContext.readThreadCount(): Any =
    fold<Any?>(0, threadCountKey)!!

fun CoroutineContext.updateThreadContext(countOrElement: Any?): Any? {
    val currentThreadCount = countOrElement ?: readThreadCount()
    // A count of 0 returns the sentinel, which restoreThreadContext treats as nothing to undo.
    if (currentThreadCount === 0) {
        // Fast path: no thread context elements, nothing to update
        return NO_THREAD_ELEMENTS
    }
    // An Int count folds into a ThreadState of frames and values; anything else is treated as a
    // single element.
    if (currentThreadCount is Int) {
        return fold<Any?>(ThreadState(currentThreadCount, this), threadStateKey)
    }
    @Suppress("UNCHECKED_CAST")
    return (currentThreadCount as ThreadContextElement<Any?>).updateThreadContext(this)
}

fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    if (oldState is ThreadState) {
        // Frames are restored from last to first, undoing the updates in reverse order.
        for (index in oldState.frames.size - 1 downTo 0) {
            oldState.frames[index]!!.restoreThreadContext(this, oldState.values[index])
        }
        return
    }
    @Suppress("UNCHECKED_CAST")
    val element = fold<Any?>(null, threadContextKey) as ThreadContextElement<Any?>
    element.restoreThreadContext(this, oldState)
}
