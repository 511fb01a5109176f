/*
 * Stores a float per key in the delegate's FloatValueStore, whose keys, values and flags are
 * parallel arrays filled up to size. Every call to setValueFor writes to that store, and the
 * density properties read straight through to the delegate.
 */
package unnamed

import java.util.Arrays

class DensityFloatMap(
    val delegate: JobState
) : Density2 {

    var dirty = false
    // both packed halves set to Int.MAX_VALUE
    var minPacked = 9223372034707292159L
    var maxPacked = 0L

    override val fontScale: Float get() = delegate.fontScale

    override val density: Float get() = delegate.density

    fun setValueFor(key: ValueKey, value: Float) {
        // Create the store on first use and attach it to the delegate, so later calls reuse the
        // same arrays.
        val store = delegate.store ?: FloatValueStore().also { 
            delegate.store = it
        }

        // A negative index means the key is not yet stored.
        val idx = ArraySearch.indexOf(store.keys as Array<ValueKey?>, key)
        if (idx < 0) {
            val size = store.size
            val keys = store.keys as Array<ValueKey?>

            // When the arrays are full, all three are copied to double the length, so an index
            // still refers to the same entry in each array.
            if (size == keys.size) {
                val newSize = size * 2

                store.keys = Arrays.copyOf(keys, newSize)
                store.values = Arrays.copyOf(store.values as FloatArray, newSize)
                store.flags = Arrays.copyOf(store.flags as ByteArray, newSize)
            }

            (store.keys as Array<ValueKey?>)[size] = key
            (store.flags as ByteArray)[size] = 3
            (store.values as FloatArray)[size] = value
            store.size++
        } else {
            val values = store.values as FloatArray

            // Writing an equal value changes no data; it only clears flag 2 back to 0 and leaves
            // any other flag as it is.
            if (values[idx] == value) {
                val flags = store.flags as ByteArray
                if (flags[idx] == 2.toByte()) {
                    flags[idx] = 0
                }
            } else {
                // A changed value is overwritten and its flag is set to 1.
                values[idx] = value
                (store.flags as ByteArray)[idx] = 1
            }
        }
    }

}
