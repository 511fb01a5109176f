/*
 * Keeps HeapNode items in an array-backed min-heap ordered by compareTo. add, removeAt and siftUp
 * move nodes only through swap, which writes each node's new array slot into its index field. A
 * node's index therefore always matches its position. Nodes also get their owning heap set on add
 * and cleared on removal. The element count is a volatile field read and written through
 * SIZE_UPDATER.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Array-backed min-heap; every node keeps its current position in the array.
open class BinaryHeap {
    @JvmField
    var heap: Array<HeapNode?>? = null

    @Volatile
    private var `_size$volatile`: Int = 0

    fun add(item: HeapNode) {
        // The cast needs this instance to be a HeapQueue, or it throws ClassCastException.
        item.setHeap(this as HeapQueue)
        var newHeap = heap
        if (newHeap == null) {
            newHeap = arrayOfNulls<HeapNode>(4)
            heap = newHeap
        } else if (SIZE_UPDATER[this] >= newHeap.size) {
            newHeap = newHeap.copyOf(SIZE_UPDATER[this] * 2)
            heap = newHeap
        }
        val index = SIZE_UPDATER[this]
        SIZE_UPDATER[this] = index + 1
        newHeap[index] = item
        item.index = index
        siftUp(index)
    }

    /**
     * The last node fills the gap and is then sifted down or up. The node taken out is the one
     * left in the old last slot, with its heap cleared and its index set to -1.
     */
    fun removeAt(index: Int): HeapNode {
        val array = heap!!
        SIZE_UPDATER[this] = SIZE_UPDATER[this] - 1
        // When the removed slot is the last one, no swap or re-sift is needed.
        if (index < SIZE_UPDATER[this]) {
            // Move the last node into the gap, then restore the heap order.
            swap(index, SIZE_UPDATER[this])
            val parentIndex = (index - 1) / 2
            // The moved node sifts down unless it is smaller than its parent, in which case the
            // else branch sifts it up.
            if (index <= 0 || array[index]!!.compareTo(array[parentIndex]!!) >= 0) {
                var currentIndex: Int
                var childIndex = index
                while (true) {
                    currentIndex = childIndex * 2 + 1
                    if (currentIndex >= SIZE_UPDATER[this]) {
                        break
                    }
                    val heapArray = heap!!
                    var minChildIndex = childIndex * 2 + 2
                    if (minChildIndex < SIZE_UPDATER[this]) {
                        // The right child is chosen only when it is strictly smaller, so ties go
                        // to the left child.
                        if (heapArray[minChildIndex]!!.compareTo(heapArray[currentIndex]!!) >= 0) {
                            minChildIndex = currentIndex
                        }
                    } else {
                        minChildIndex = currentIndex
                    }
                    if (heapArray[childIndex]!!.compareTo(heapArray[minChildIndex]!!) <= 0) {
                        break
                    }
                    swap(childIndex, minChildIndex)
                    childIndex = minChildIndex
                }
            } else {
                swap(index, parentIndex)
                siftUp(parentIndex)
            }
        }
        val removedItem = array[SIZE_UPDATER[this]]!!
        removedItem.setHeap(null)
        removedItem.index = -1
        array[SIZE_UPDATER[this]] = null
        return removedItem
    }

    fun siftUp(index: Int) {
        var currentIndex = index
        while (currentIndex > 0) {
            val array = heap!!
            val parentIndex = (currentIndex - 1) / 2
            // Equal keys stop the climb, so a new node never passes an equal parent.
            if (array[parentIndex]!!.compareTo(array[currentIndex]!!) <= 0) {
                return
            }
            swap(currentIndex, parentIndex)
            currentIndex = parentIndex
        }
    }

    /**
     * Also updates both nodes' index fields so removal by index stays correct.
     */
    fun swap(i: Int, j: Int) {
        val heapArray = heap!!
        val itemI = heapArray[j]!!
        val itemJ = heapArray[i]!!
        heapArray[i] = itemI
        heapArray[j] = itemJ
        itemI.index = i
        itemJ.index = j
    }

    companion object {
        @JvmField
        val SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(BinaryHeap::class.java, "_size\$volatile")
    }
}
