/*
 * Serializes a Long as the primitive kotlin.Long, delegating directly to the encoder's writeLong
 * and the decoder's readLong.
 */
package unnamed

object LongSerializer : ValueSerializer<Long> {
    override val descriptor: ElementDescriptor = PrimitiveDescriptor("kotlin.Long", PrimitiveKinds.LONG)
    override fun write(encoder: ValueEncoder, value: Long) { encoder.writeLong(value) }
    override fun read(decoder: Decoder3): Long = decoder.readLong()
}
