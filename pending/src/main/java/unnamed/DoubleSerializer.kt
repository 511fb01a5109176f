/*
 * Serializes values as a primitive Double under the kotlin.Double descriptor.
 */
package unnamed

object DoubleSerializer : Serializer {
    override val descriptor: TypeDescriptor = PrimitiveTypeDescriptor("kotlin.Double", PrimitiveTypeKind.DOUBLE)

    override fun encode(encoder: ValueEncoder, value: Any) {
        encoder.encodeDouble((value as Number).toDouble())
    }

    override fun decode(decoder: Decoder3): Double {
        return decoder.decodeDouble()
    }
}
