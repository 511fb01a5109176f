/*
 * Serializes a Byte by handing it straight to the encoder's and decoder's byte primitives.
 */
package unnamed

object ByteSerializer : Serializer<Byte> {
    override val descriptor: ElementDescriptor = PrimitiveDescriptor("kotlin.Byte", PrimitiveType.BYTE)

    override fun serialize(encoder: ValueEncoder, value: Byte) {
        encoder.encodeByte(value)
    }

    override fun deserialize(decoder: Decoder3): Byte {
        return decoder.decodeByte()
    }
}
