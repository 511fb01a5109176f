/*
 * Presents a backing map store as a mutable collection of its entries or of its keys, or a build
 * state as a collection of its keys. The integer kind fixed at construction chooses the backing
 * cast and the branch in every member. Size, iteration, clearing and removals go straight through
 * to the backing object, so the view and its backing share one state. Adding through the view is
 * not supported.
 */
package unnamed

/**
 * Mutable view of the entries or keys of a backing map.
 */
class BackedCollection : AbstractMutableCollection<Any?> {
    /**
     * One of ENTRIES, KEYS or BUILDER_KEYS; every member casts backing according to it.
     */
    private val kind: Int
    private val backing: Any

    constructor(kind: Int, backing: LinkedHashMapStore) : super() {
        this.kind = kind
        this.backing = backing
    }

    /**
     * A build state is always viewed as its keys.
     */
    constructor(backing: BuildState) : super() {
        this.kind = BUILDER_KEYS
        this.backing = backing
    }

    @Suppress("UNCHECKED_CAST")
    override fun add(element: Any?): Boolean = when (kind) {
        ENTRIES -> throw UnsupportedOperationException()
        KEYS -> throw UnsupportedOperationException()
        else -> throw UnsupportedOperationException()
    }

    /**
     * Other kinds fall to the inherited addAll, which calls add for each element, so it throws on
     * any non-empty argument and returns false on an empty one.
     */
    override fun addAll(elements: Collection<Any?>): Boolean = when (kind) {
        BUILDER_KEYS -> throw UnsupportedOperationException()
        else -> super.addAll(elements)
    }

    override val size: Int
        get() = when (kind) {
            ENTRIES -> (backing as LinkedHashMapStore).entryCount()
            KEYS -> (backing as LinkedHashMapStore).entryCount()
            else -> (backing as BuildState).count
        }

    override fun isEmpty(): Boolean = when (kind) {
        BUILDER_KEYS -> (backing as BuildState).isEmpty()
        else -> super.isEmpty()
    }

    override fun clear() = when (kind) {
        ENTRIES -> (backing as LinkedHashMapStore).clear()
        KEYS -> (backing as LinkedHashMapStore).clear()
        else -> (backing as BuildState).clear()
    }

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): MutableIterator<Any?> = when (kind) {
        ENTRIES -> MapEntryIterator(backing as LinkedHashMapStore)
        // Each keys iterator gets its own new array of eight KeyNodeIterator instances.
        KEYS -> KeysIterator(backing as LinkedHashMapStore, Array<NodeIterator>(8) { KeyNodeIterator(1) })
        else -> BuildStateIterator(backing as BuildState, 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: Any?): Boolean = when (kind) {
        KEYS -> {
            // The result comes from this presence check and not from the backing remove, so
            // removing a present key reports true whatever value it held.
            if ((backing as LinkedHashMapStore).containsKey(element)) {
                backing.remove(element)
                true
            }
            else {
                false
            }
        }
        ENTRIES -> {
            // Anything that is not a map entry cannot be in the view, so it is rejected without
            // touching the backing.
            val entry = element as? Map.Entry<*, *> ?: return false
            val key = entry.key
            val value = entry.value
            (backing as LinkedHashMapStore).remove(key, value)
        }
        else -> {
            backing as BuildState
            // Mutability is checked before the lookup, so the check runs even when the key is
            // absent.
            backing.checkIsMutable()
            val index = backing.findKey(element)
            if (index < 0) {
                false
            } else {
                backing.removeKeyAt(index)
                true
            }
        }
    }

    override fun removeAll(elements: Collection<Any?>): Boolean = when (kind) {
        BUILDER_KEYS -> {
            backing as BuildState
            // Checked up front because the inherited loop reaches a removal only when an element
            // matches.
            backing.checkIsMutable()
            super.removeAll(elements)
        }
        else -> super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean = when (kind) {
        BUILDER_KEYS -> {
            backing as BuildState
            backing.checkIsMutable()
            super.retainAll(elements)
        }
        else -> super.retainAll(elements)
    }

    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    override fun contains(element: Any?): Boolean = when (kind) {
        KEYS -> (backing as LinkedHashMapStore).containsKey(element)

        ENTRIES -> {
            val element = element as? Map.Entry<*, *> ?: return false
            val key = element.key
            // A null lookup means either no key or a key mapped to null; for a store holding
            // a=null, the entry (a, null) passes the membership check and is found, while (b,
            // null) is not.
            val value = (backing as LinkedHashMapStore)[key]
            if (value != null) {
                value == element.value
            } else if (element.value == null && element.key in backing) {
                true
            } else {
                false
            }
        }
        else -> if ((backing as BuildState).containsKey(element)) true else false
    }

    companion object {
        const val ENTRIES = 0
        const val KEYS = 1
        const val BUILDER_KEYS = 2
    }
}
