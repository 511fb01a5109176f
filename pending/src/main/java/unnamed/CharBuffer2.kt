/*
 * Holds a growable char array whose first length chars are the content, and build() returns a copy
 * trimmed to length.
 */
package unnamed

import java.util.Arrays
import kotlin.math.max

class CharBuffer2 : PrimitiveArrayBuilder<CharArray>() {
    lateinit var buffer: CharArray
    var length = 0

    public override fun build(): CharArray {
        return Arrays.copyOf(buffer, length)
    }

    public override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Growth at least doubles: size 8 needing 10 becomes 16, while size 8 needing 20
            // becomes 20.
            val newSize = max(buffer.size * 2, requiredCapacity)
            buffer = Arrays.copyOf(buffer, newSize)
        }
    }

    public override val size: Int
        get() = length
}
