/*
 * Provides a mutable builder for a persistent insertion-ordered set. Each element is a key in a
 * hash map builder whose LinkedNode value links it to its neighbours, while firstKey and lastKey
 * mark the two ends. AppDispatchers.END stands for the absence of a neighbour. build freezes the
 * map and returns the original set when nothing changed.
 */
package unnamed

internal class PersistentOrderedSetBuilder<E>(private var origin: PersistentOrderedSet<E>) : AbstractMutableSet<E>() {

    override val size: Int
        get() = map.size

    var firstKey: Any? = origin.firstElement
        private set

    var lastKey: Any? = origin.lastElement
        private set

    val map: PersistentHashMapBuilder<E, LinkedNode?> = origin.hashMap.builder()

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): MutableIterator<E> = LinkedSetIterator(this)

    override fun add(element: E): Boolean {
        // A duplicate leaves the order untouched and reports no change.
        if (map.containsKey(element)) return false
        if (isEmpty()) {
            firstKey = element
            lastKey = element
            map[element] = LinkedNode()
        } else {
            // Appends at the tail. For example, adding c to [a, b] rewrites b to point forward to
            // c, gives c a backward link to b, and makes c the new lastKey.
            val lastNode = map[lastKey as E]!!
            map[lastKey as E] = LinkedNode(lastNode.previous, element)
            map[element] = LinkedNode(lastKey)
            lastKey = element
        }
        return true
    }

    override fun remove(element: E): Boolean {
        // Splices the element out of the chain. Removing b from [a, b, c] makes a's next c and c's
        // previous a; removing the head or tail moves firstKey or lastKey instead.
        val linkedNode: LinkedNode? = map.remove(element)
        if (linkedNode === null) return false

        if (linkedNode.previous !== AppDispatchers.END) {
            val previousNode = map[linkedNode.previous as E]!!
            map[linkedNode.previous as E] = LinkedNode(previousNode.previous, linkedNode.next)
        } else {
            firstKey = linkedNode.next
        }

        if (linkedNode.next !== AppDispatchers.END) {
            val nextNode = map[linkedNode.next as E]!!
            map[linkedNode.next as E] = LinkedNode(linkedNode.previous, nextNode.next)
        } else {
            lastKey = linkedNode.previous
        }
        return true
    }

    override fun clear() {
        map.clear()
        // Both ends reset to the END marker, matching the checks in remove.
        lastKey = AppDispatchers.END
        firstKey = AppDispatchers.END
    }

    fun build(): PersistentOrderedSet<E> {
        val newPersistentMap = map.build()
        // If the map builder returns the very same map, the original set instance is reused rather
        // than reallocated.
        origin = if (newPersistentMap === origin.hashMap) origin
        else PersistentOrderedSet(firstKey, lastKey, newPersistentMap)
        return origin
    }
}
