/*
 * Growable double storage: b enlarges values, a copies out the first size entries, and d returns
 * size.
 */
package unnamed

import java.util.Arrays
import kotlin.math.max

class DoubleArrayList : jt1() {
    lateinit var values: DoubleArray
    public var size: Int = 0

    override fun b(minCapacity: Int) {
        val current = values
        if (current.size < minCapacity) {
            // A capacity of 4 grows to 8 for minCapacity 6, and to 20 for minCapacity 20.
            values = Arrays.copyOf(current, max(current.size * 2, minCapacity))
        }
    }

    override fun a(): Any = Arrays.copyOf(values, size)

    override fun d(): Int = size
}
