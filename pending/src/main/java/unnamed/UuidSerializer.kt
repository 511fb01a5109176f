/*
 * Reads and writes a UUID as its 36-character text form. The string must hold hex groups of 8, 4,
 * 4, 4 and 12 digits, with a separator checked at indexes 8, 13, 18 and 23.
 */
package unnamed

internal object UuidSerializer : Serializer<UuidValue> {
    override val descriptor: TypeDescriptor =
        PrimitiveDescriptor("kotlin.uuid.Uuid", PrimitiveKinds.STRING)

    override fun serialize(encoder: Encoder, value: UuidValue) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder3): UuidValue {
        val str = decoder.decodeString()
        if (str.length != 36) throw IllegalArgumentException(
            "Expected a 36-char string in the standard uuid format."
        )

        val part1 = HexDigits.parse(0, 8, str)
        FontApplier.checkSeparator(8, str)
        val part2 = HexDigits.parse(9, 13, str)
        FontApplier.checkSeparator(13, str)
        val part3 = HexDigits.parse(14, 18, str)
        FontApplier.checkSeparator(18, str)
        val part4 = HexDigits.parse(19, 23, str)
        FontApplier.checkSeparator(23, str)
        val part5 = HexDigits.parse(24, 36, str)

        // The groups fill 32, 16 and 16 bits, so the first three give the high 64 bits.
        val mostSignificant = (part1 shl 32) or (part2 shl 16) or part3

        // The last 12 digits fill the low 48 bits, and the fourth group goes above them.
        val leastSignificant = part5 or (part4 shl 48)

        if (mostSignificant == 0L && leastSignificant == 0L) return UuidValue.NIL
        return UuidValue(mostSignificant, leastSignificant)
    }
}
