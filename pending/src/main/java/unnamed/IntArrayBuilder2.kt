/*
 * Growable IntArray buffer; values must be assigned before any call, or the lateinit access
 * throws.
 */
package unnamed

class IntArrayBuilder2 : PrimitiveArrayBuilder() {

    lateinit var values: IntArray

    override var size: Int = 0

    override fun build(): Any {
        return values.copyOf(size)
    }

    /**
     * Growth is the larger of double the current length or the request: length 4 needing 5 becomes
     * 8, and needing 20 becomes 20.
     */
    override fun ensureCapacity(requiredCapacity: Int) {
        if (values.size < requiredCapacity) {
            values = values.copyOf(if (requiredCapacity < 2 * values.size) 2 * values.size else requiredCapacity)
        }
    }
}
