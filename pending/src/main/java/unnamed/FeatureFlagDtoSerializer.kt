/*
 * Serializes FeatureFlagDto as a structure with one string element, `name`, at index 0. serialize
 * writes that element between beginStructure and endStructure. deserialize reads element indices
 * until the decoder reports the end, then passes the name it found and a presence mask to the
 * FeatureFlagDto constructor. The descriptor built once here is used by both directions, and
 * childSerializers lists the String serializer for element 0.
 */
@file:OptIn(InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for FeatureFlagDto with its single required `name` field.
 */
public object FeatureFlagDtoSerializer : GeneratedSerializer<FeatureFlagDto> {
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.yandex.pay.data.network.mobpayment.models.redirection.FeatureFlagDto",
            this,
            1
        ).apply {
            // The false argument marks `name` as not optional in the descriptor.
            addElement("name", false)
        }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    public override fun serialize(encoder: Encoder, value: FeatureFlagDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.name)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): FeatureFlagDto {
        val input = decoder.beginStructure(descriptor)
        var name: String? = null
        var reading = true
        // Bit 0 is set once name is decoded, so seen stays 0 and name stays null when the input
        // has no name element.
        var seen = 0
        while (reading) {
            // -1 is the decoder's end-of-structure marker, and any index other than 0 raises
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    name = input.decodeStringElement(descriptor, 0)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return FeatureFlagDto(seen, name)
    }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
}
