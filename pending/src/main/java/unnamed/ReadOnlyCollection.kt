/*
 * Presents a KeyValueMap as a read-only Set, with mode choosing the view. Mode 0 treats elements
 * as map entries and matches them by looking up the key and comparing the value. Any other mode
 * treats elements as keys. Size and emptiness come straight from the map, and the iterator is
 * built by buildDeferred with a block chosen by mode.
 */
package unnamed

internal class ReadOnlyCollection(
    private val parent: KeyValueMap,
    private val mode: Int
) : Set<Any?> {
    override val size: Int get() = parent.size
    override fun isEmpty() = parent.isEmpty()

    override fun contains(element: Any?) = if (mode == 0) {
        element is Map.Entry<*, *> && parent.get(element.key) == element.value
    } else parent.containsKey(element)

    override fun containsAll(elements: Collection<Any?>): Boolean {
        if (mode == 0) {
            for (element in elements) {
                // In mode 0, an element that is not a Map.Entry makes this cast throw
                // ClassCastException, whereas contains returns false for it.
                val entry = element as Map.Entry<*, *>
                if (parent.get(entry.key) != entry.value) {
                    return false
                }
            }
            return true
        } else {
            for (element in elements) {
                if (!parent.containsKey(element)) {
                    return false
                }
            }
            return true
        }
    }

    override fun iterator(): Iterator<Any?> = if (mode == 0) {
        CoroutineBuilders.buildDeferred(EntryIteratorBlock(this, null))
    } else {
        CoroutineBuilders.buildDeferred(ProviderInvokeContinuation(this, null))
    }
}
