/*
 * A random source that forwards every override to BaseRandom.sharedRandom. When serialized,
 * writeReplace substitutes EmptyIntArrayInstance, so deserialized copies resolve to that object.
 */
package unnamed

import java.io.Serializable

class SerializableEmptyIntArray : BaseRandom(), Serializable {
    private fun writeReplace(): Any = EmptyIntArrayInstance

    override fun nextBits(bitCount: Int): Int = BaseRandom.sharedRandom.nextBits(bitCount)

    override fun nextRawInt(): Int = BaseRandom.sharedRandom.nextRawInt()

    override fun nextIntWithBound(bound: Int): Int = BaseRandom.sharedRandom.nextIntWithBound(bound)

    override fun nextIntUntil(until: Int): Int = BaseRandom.sharedRandom.nextIntUntil(until)
}
