/*
 * Read-only window over another wrapped list, starting at offset and running to toIndex exclusive.
 */
package unnamed

import java.util.RandomAccess

class SubListView(
    val list: AbstractWrappedList,
    val offset: Int,
    toIndex: Int
)
    : AbstractWrappedList(), RandomAccess {
    init {
        // The bounds are checked once, against the backing list size at construction.
        checkRangeIndexes(offset, toIndex, list.size)
    }
    override val size: Int = toIndex - offset

    override fun get(index: Int): Any? {
        checkElementIndex(index, size)
        // Index 1 with offset 2 reads list[3].
        return list[offset + index]
    }
}
