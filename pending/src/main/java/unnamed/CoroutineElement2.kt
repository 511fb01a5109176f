/*
 * Acts as a standalone coroutine context element keyed by its companion Key, and returns the
 * wrapped source's items as a list.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class CoroutineElement2(
    private val source: ListSource
) : ElementHolder, ListProvider, CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // Folding visits only this element, once.
        return operation(initial, this)
    }

    override fun getItems(index: Int?): List<*> {
        return source.items()
    }

    companion object {
        val Key = ErrorTransformerList(23)
    }
}
