/*
 * A growable int array used as a stack. The size field counts used slots, and push, pushTriple and
 * pushQuad double the array when it runs short. Entries of three values can be sorted in place by
 * sort, which relies on swap moving whole triples; start and end are the indexes of an entry's
 * first value.
 */
package unnamed

class IntStack(capacity: Int) {
    var data: IntArray? = null
    var size: Int = 0

    init {
        data = IntArray(capacity)
    }

    fun peek(fallback: Int): Int {
        val index = size - 1
        // On an empty stack, fallback is returned instead.
        return if (index >= 0) data!![index] else fallback
    }

    fun pop(): Int {
        // Requires size > 0; otherwise index -1 is read.
        val index = size - 1
        size = index
        return data!![index]
    }

    fun push(value: Int) {
        var array = data
        // For example, with capacity 10 and size 10, the array grows to 20 before the write.
        if (size >= array!!.size) {
            array = array.copyOf(array.size * 2)
            data = array
        }
        array[size] = value
        size++
    }

    // Stores (x + offset, y + offset, offset) as one entry of three values.
    fun pushTriple(x: Int, y: Int, offset: Int) {
        var index = size
        var array = data
        if (index + 3 >= array!!.size) {
            array = array.copyOf(array.size * 2)
            data = array
        }
        array[index] = x + offset
        array[index + 1] = y + offset
        index += 2
        array[index] = offset
        size += 3
    }

    fun pushQuad(first: Int, second: Int, third: Int, fourth: Int) {
        var index = size
        var array = data
        if (index + 4 >= array!!.size) {
            array = array.copyOf(array.size * 2)
            data = array
        }
        array[index] = first
        array[index + 1] = second
        array[index + 2] = third
        index += 3
        array[index] = fourth
        size += 4
    }

    // Quicksort over entries of three values, ordered by the first and then the second value;
    // the entry at end is the pivot.
    fun sort(start: Int, end: Int) {
        if (start < end) {
            var current = start
            var last = start - 3
            while (current < end) {
                // For example, triples starting (2,5), (1,9), (2,3) at indexes 0, 3 and 6 with end
                // 6 become (1,9), (2,3), (2,5). Recursion then gets (0,0) and (9,6), and both stop
                // at once.
                if (data!![current] < data!![end] || (data!![current] == data!![end] && data!![current + 1] <= data!![end + 1])) {
                    last += 3
                    swap(last, current)
                }
                current += 3
            }
            swap(last + 3, end)
            sort(start, last)
            // After the pivot moves to last + 3, the upper part starts one entry later, at last +
            // 6.
            sort(last + 6, end)
        }
    }

    // Swaps two entries of three values each.
    fun swap(first: Int, second: Int) {
        val array = data
        val tmp = array!![first]
        array!![first] = array[second]
        array!![second] = tmp
        val first1 = first + 1
        val second1 = second + 1
        val tmp1 = array!![first1]
        array!![first1] = array[second1]
        array!![second1] = tmp1
        val first2 = first + 2
        val second2 = second + 2
        val tmp2 = array!![first2]
        array!![first2] = array[second2]
        array!![second2] = tmp2
    }

    constructor() : this(10)
}
