/*
 * Helpers for nodes packed as five ints each in one IntArray, and for binary search over sorted
 * entries whose negative keys wrap by a loop length.
 */
package unnamed

import java.util.ConcurrentModificationException

// Each node occupies five consecutive ints in the array.
internal object PackedNodeUtils {
    fun getNodeValue(index: Int, nodes: IntArray): Int {
        return nodes[index * 5 + 3]
    }

    fun findInsertionIndex(keys: ArrayList<SortedEntry>, key: Int, loop: Int): Int {
        var index: Int = binarySearchByKey(keys, key, loop)
        if (index < 0) {
            // binarySearch returns -(insertion point) - 1 on a miss, so -3 becomes -2 and then 2;
            // a hit index is returned unchanged.
            index++
            index = -index
        }
        return index
    }

    fun getNodeSize(index: Int, nodes: IntArray): Int {
        return nodes[index * 5 + 4] + Integer.bitCount(
            nodes[index * 5 + 1] shr 28
        )
    }


    fun setNodeFlags(index: Int, flag: Int, nodes: IntArray) {
        nodes[index * 5 + 1] =
            flag or (nodes[index * 5 + 1] and 0xfc000000.toInt())
    }

    fun binarySearchByKey(nodes: ArrayList<SortedEntry>, key: Int, loop: Int): Int {
        return nodes.binarySearch {
            // Negative keys are shifted by loop before comparing, so -2 with loop 10 compares as
            // 8; the list must be sorted by that shifted key.
            it.key.let { item -> if(item < 0) item + loop else item }.compareTo(key)
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun throwConcurrentModificationException() {
        throw ConcurrentModificationException()
    }
}
