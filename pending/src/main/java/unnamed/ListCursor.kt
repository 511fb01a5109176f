/*
 * Implements a mutable list iterator over a list with two index conventions picked by
 * iteratorKind. With ITERATION_FROM_START the stored index points at the element last returned;
 * with any other kind it is the usual index of the next element. add, remove and set write
 * straight through to the underlying list.
 */
package unnamed

class ListCursor(
    val list: List<Any?>,
    nextIndex: Int,
    val iteratorKind: Int
) : MutableListIterator<Any?>, ListIteratorMarker {
    var nextIndex: Int

    init {
        this.nextIndex = nextIndex
        // every kind except ITERATION_FROM_END keeps the cursor on the last returned element
        if (iteratorKind != ITERATION_FROM_END) {
            // Example: given nextIndex 3 with ITERATION_FROM_START the stored value becomes 2, and
            // next() pre-increments back to 3, so the first element returned is still list[3].
            this.nextIndex--
        }
    }

    private fun list(): MutableList<Any?> {
        return list as MutableList<Any?>
    }

    override fun hasNext(): Boolean = when (iteratorKind) {
        // The stored index lags one behind, so for size 3 a stored 2 means index 2 was already
        // returned and nothing is left.
        ITERATION_FROM_START -> nextIndex < list.size - 1
        else -> nextIndex < list.size
    }

    override fun next(): Any? {
        return when (iteratorKind) {
            ITERATION_FROM_START -> list[++nextIndex]
            else -> list[nextIndex++]
        }
    }

    override fun nextIndex(): Int {
        return when (iteratorKind) {
            ITERATION_FROM_START -> nextIndex + 1
            else -> nextIndex
        }
    }

    override fun hasPrevious(): Boolean = when (iteratorKind) {
        // A stored 0 means element 0 was last returned, so previous() can still hand it back.
        ITERATION_FROM_START -> nextIndex >= 0
        else -> nextIndex > 0
    }

    override fun previous(): Any? {
        return when (iteratorKind) {
            ITERATION_FROM_START -> list[nextIndex--]
            else -> list[--nextIndex]
        }
    }

    override fun previousIndex(): Int {
        return when (iteratorKind) {
            ITERATION_FROM_START -> nextIndex
            else -> nextIndex - 1
        }
    }

    override fun add(element: Any?) {
        when (iteratorKind) {
            ITERATION_FROM_START -> list().add(++nextIndex, element)
            else -> {
                list().add(nextIndex, element)
                nextIndex++
            }
        }
    }

    override fun remove() {
        when (iteratorKind) {
            ITERATION_FROM_START -> {
                // The cursor steps back after removal, so the following next() yields the element
                // that shifted into the removed slot.
                list().removeAt(nextIndex)
                nextIndex--
            }

            else -> {
                // After next(), the element just returned sits at nextIndex - 1, so the index
                // moves before the removal.
                nextIndex--
                list().removeAt(nextIndex)
            }
        }
    }

    override fun set(element: Any?) {
        when (iteratorKind) {
            ITERATION_FROM_START -> list()[nextIndex] = element
            else -> list()[nextIndex - 1] = element
        }
    }

    companion object {
        const val ITERATION_FROM_START: Int = 0
        const val ITERATION_FROM_END: Int = 1
    }
}
