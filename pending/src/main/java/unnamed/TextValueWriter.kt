/*
 * The constructor sets the kind: the two-argument form gives kind 1 and stores the format's
 * registry in context, the three-argument form gives kind 0 and stores the descriptor. context is
 * cast to whichever type the kind implies, and any write the current kind does not handle falls to
 * the ValueWriter default.
 */
package unnamed

/**
 * Value writer that puts each value under [key] as an unquoted literal: kind 1 writes
 * unsigned numbers as their decimal text, kind 0 writes strings tagged with a descriptor.
 */
class TextValueWriter : ValueWriter {
    val kind: Int
    val encoder: KSAutoSerialEncoderBase
    val key: String
    val context: Any

    constructor(encoder: KSAutoSerialEncoderBase, key: String) : super() {
        kind = 1
        this.encoder = encoder
        this.key = key
        context = encoder.format.registry
    }

    constructor(encoder: KSAutoSerialEncoderBase, key: String, context: ElementDescriptor) : super() {
        kind = 0
        this.encoder = encoder
        this.key = key
        this.context = context
    }

    override fun writeLong(value: Long) {
        when (kind) {
            // toULong reinterprets the bits, so -1L is written as "18446744073709551615" rather
            // than "-1".
            1 -> writeRaw(value.toULong().toString())
            else -> super.writeLong(value)
        }
    }

    override fun writeString(value: String) {
        when (kind) {
            0 -> encoder.putElement(SerializableValue(value, false, context as ElementDescriptor), key)
            else -> super.writeString(value)
        }
    }

    /**
     * No descriptor is attached to these values, unlike the kind 0 string path.
     */
    fun writeRaw(s: String) {
        encoder.putElement(SerializableValue(s, false, null), key)
    }

    /**
     * Both branches yield the format's registry; for kind 1 it is the copy captured in context
     * when the writer was built.
     */
    override val registry: SerializerRegistry
        get() = when (kind) {
            0 -> encoder.format.registry
            else -> context as SerializerRegistry
        }

    override fun writeShort(value: Short) {
        when (kind) {
            // Example: a Short of -1 becomes "65535".
            1 -> writeRaw(value.toUShort().toString())
            else -> super.writeShort(value)
        }
    }

    override fun writeByte(value: Byte) {
        when (kind) {
            // Example: a Byte of -1 becomes "255".
            1 -> writeRaw(value.toUByte().toString())
            else -> super.writeByte(value)
        }
    }

    override fun writeInt(value: Int) {
        when (kind) {
            // Example: an Int of -1 becomes "4294967295".
            1 -> writeRaw(value.toUInt().toString())
            else -> super.writeInt(value)
        }
    }
}
