/*
 * Keeps an insertion-ordered array of distinct longs that grows by doubling. add skips values
 * already present, remove shifts later elements down to keep the order, and get checks the index
 * against size. Membership is a linear scan, so add and remove cost time in proportion to size.
 */
package unnamed

import kotlin.math.max

class LongArraySet(val type: Int) {
    lateinit var elements: LongArray
    var size: Int = 0

    /**
     * type must be FAST_SET (1) or FAST_LIST (2); any other value leaves elements unset, and the
     * first add of a value then throws.
     */
    init {
        when (type) {
            FAST_SET -> {
                // Set capacity to this number, room to grow if needed
                elements = LongArray(INITIAL_SET_SIZE)
            }

            FAST_LIST -> {
                elements = LongArray(INITIAL_SET_SIZE)
            }
        }
    }

    fun add(element: Long) {
        if (!contains(element)) {
            if (size >= elements.size) {
                // Grows to the larger of size+1 and double, so a full 32-slot array becomes 64
                // slots.
                elements = elements.copyOf(max(size + 1, 2 * elements.size))
            }
            // The new value goes into the first free slot, at index size, and size then grows by
            // one.
            elements[size] = element
            if (size >= this.size) {
                size = this.size + 1
            }
        }
    }

    operator fun contains(element: Long): Boolean {
        for (index in 0 until size) {
            if (elements[index] == element) {
                return true
            }
        }
        return false
    }

    fun remove(element: Long) {
        for (index in 0 until size) {
            if (element == elements[index]) {
                // Removing 5 from [3, 5, 7] shifts 7 left, giving [3, 7] with size 2; the stale
                // last slot lies past size and is overwritten by the next add.
                for (swapIndex in index until size - 1) {
                    elements[swapIndex] = elements[swapIndex + 1]
                }
                size--
                return
            }
        }
    }

    operator fun get(index: Int): Long {
        when (type) {
            FAST_SET -> {
                // Checked against size rather than capacity, so slots past the last element are
                // never returned.
                if (index < 0 || index >= size) {
                    throw IndexOutOfBoundsException("Invalid index $index, size is $size")
                }
                return elements[index]
            }

            else -> {
                if (index < 0 || index >= size) {
                    throw IndexOutOfBoundsException("Invalid index $index, size is $size")
                }
                return elements[index]
            }
        }
    }

    companion object {
        private const val FAST_SET = 1

        private const val FAST_LIST = 2

        private const val INITIAL_SET_SIZE = 32
    }
}
