/*
 * Serializes Metadata as a structure with one string element named value: serialize writes it
 * directly, and deserialize reads it back in a loop over element indexes.
 */
package unnamed

import com.yandex.pay.Metadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object MetadataSerializer : GeneratedSerializer<Metadata> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.yandex.pay.Metadata", this, 1).apply {
            // false marks the element as required rather than optional.
            addElement("value", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: Metadata) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.value)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Metadata {
        val input = decoder.beginStructure(descriptor)
        var s: String? = null
        var flag = 1
        var seenFields = 0
        while (flag != 0) {
            // An index of -1 is the decoder's done marker, which ends the loop.
            val nextIndex = input.decodeElementIndex(descriptor)
            if (nextIndex != -1) {
                if (nextIndex != 0) throw UnknownFieldException(nextIndex)
                s = input.decodeStringElement(descriptor, 0)
                seenFields = 1
            } else {
                flag = 0
            }
        }
        input.endStructure(descriptor)
        // seenFields is 1 only when the value element was read; otherwise it is 0 and s stays
        // null, and both are passed to the Metadata constructor.
        return Metadata(seenFields, s)
    }
}
