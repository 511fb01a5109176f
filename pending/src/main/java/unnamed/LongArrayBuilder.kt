/*
 * Collects longs in a growable backing array and builds a copy trimmed to the count. The data
 * array must be assigned before any other call.
 */
package unnamed

class LongArrayBuilder : PrimitiveArrayBuilder() {
    lateinit var data: LongArray
    var size: Int = 0

    override fun count(): Int = size
    override fun ensureCapacity(capacity: Int) {
        if (data.size < capacity) {
            val doubled = data.size * 2
            // The array grows to the larger of double its size and the requested capacity. For
            // example, size 4 needing 5 grows to 8, and needing 20 grows to 20.
            data = data.copyOf(if (capacity < doubled) doubled else capacity)
        }
    }


    override fun build(): Any = data.copyOf(size)
}
