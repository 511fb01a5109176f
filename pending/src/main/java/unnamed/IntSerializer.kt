/*
 * Maps Kotlin Int to and from the encoder's and decoder's int primitive, under descriptor
 * kotlin.Int.
 */
package unnamed

object IntSerializer : Serializer<Int> {
    override val descriptor: ElementDescriptor = PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeInt(value)
    override fun deserialize(decoder: Decoder3): Int = decoder.decodeInt()
}
