/*
 * Collects unsigned ints in a growable IntArray; only the first size slots count, and build copies
 * exactly those.
 */
package unnamed

class IntArrayBuilder : PrimitiveArrayBuilder<UnsignedIntArray>() {
    lateinit var storage: IntArray

    @JvmField
    var size = 0

    override fun getSize(): Int {
        return size
    }

    public override fun build(): UnsignedIntArray {
        return UnsignedIntArray(storage.copyOf(size))
    }

    public override fun ensureCapacity(capacity: Int) {
        if (storage.size < capacity) {
            // Capacity at least doubles: with storage 4, asking for 5 gives 8, and asking for 20
            // gives 20.
            val newSize = if (capacity < storage.size * 2) storage.size * 2 else capacity
            storage = storage.copyOf(newSize)
        }
    }
}
