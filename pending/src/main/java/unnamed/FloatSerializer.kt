/*
 * Writes and reads a `Float` through the encoder and decoder, described as the primitive type
 * `kotlin.Float`.
 */
package unnamed

object FloatSerializer : ValueSerializer<Float> {
    override val descriptor: TypeDescriptor = PrimitiveTypeDescriptor("kotlin.Float", PrimitiveTypeKind.FLOAT)

    override fun serialize(encoder: ValueEncoder, value: Float) {
        encoder.encodeFloat(value)
    }

    override fun deserialize(decoder: ValueDecoder): Float {
        return decoder.decodeFloat()
    }
}
