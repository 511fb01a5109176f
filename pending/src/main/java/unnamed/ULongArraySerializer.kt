/*
 * Serializes a ULongArray element by element as inline values, writing each ULong as a Long and
 * turning it back with toULong on read.
 */
package unnamed

// Kotlin ULong array serialization runtime support
object ULongArraySerializer : PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(ULongSerializer) {
    override fun empty(): ULongArray = ULongArray(0)
    override fun ULongArray.collectionSize(): Int = size
    override fun ULongArray.toBuilder(): ULongArrayBuilder = ULongArrayBuilder(this)
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ULongArrayBuilder, append: Boolean) {
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeLong().toULong())
    }
    override fun writeContent(encoder: CompositeEncoder, content: ULongArray, size: Int) {
        // toLong keeps the bits, so ULong.MAX_VALUE is written as -1 and reads back unchanged.
        for (i in 0..<size) encoder.encodeInlineElement(descriptor, i).encodeLong(content.get(i).toLong())
    }
}
