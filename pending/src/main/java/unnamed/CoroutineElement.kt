/*
 * A coroutine context element that acts as a whole context by itself under KEY: lookup and removal
 * compare only against its own key, and folding passes just this element to the operation.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CoroutineElement : CoroutineContext.Element {
    companion object {
        val KEY = EncodingStrategy(20)
    }
    override val key: CoroutineContext.Key<*> = KEY
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return if (this.key == key) this as E else null
    }
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Removing its own key leaves an empty context, while any other key leaves this element
        // unchanged.
        return if (this.key == key) EmptyCoroutineContext else this
    }
}
