/*
 * Serializes Boolean values as a primitive element by calling the encoder's and decoder's Boolean
 * methods directly.
 */
package unnamed

object BooleanSerializer : Serializer<Boolean> {
    override val descriptor: ElementDescriptor = PrimitiveDescriptor("kotlin.Boolean", PrimitiveKinds.BOOLEAN)
    override fun serialize(encoder: ValueEncoder, value: Boolean) = encoder.encodeBoolean(value)
    override fun deserialize(decoder: Decoder3) = decoder.decodeBoolean()
}
