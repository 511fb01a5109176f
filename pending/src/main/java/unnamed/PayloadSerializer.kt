/*
 * Serializes and deserializes Payload with kotlinx.serialization, using three elements: data
 * through the supplied dataSerializer, code as an Int and status as a String. Encoding writes the
 * elements in index order. Decoding reads element indices until DECODE_DONE and stores each value
 * as it arrives. A bit mask records which elements were seen, and it goes to the Payload
 * constructor together with the values.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Takes the serializer for Payload's type parameter and reports it through
 * typeParametersSerializers.
 */
@OptIn(InternalSerializationApi::class)
class In1(
private val dataSerializer: KSerializer<Any?>,
) : GeneratedSerializer<Payload<*>> {
    override val descriptor: SerialDescriptor
    init {
        // The element order (0 data, 1 code, 2 status) must match the indices that serialize,
        // deserialize and childSerializers use. All three elements are declared non-optional.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.yandex.pay.core.network.models.Payload", this, 3)
        serialDescriptor.addElement("data", false)
        serialDescriptor.addElement("code", false)
        serialDescriptor.addElement("status", false)
        descriptor = serialDescriptor
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf(dataSerializer)
    }
    override fun serialize(encoder: Encoder, value: Payload<*>) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, dataSerializer, value.data)
        compositeEncoder.encodeIntElement(descriptor, 1, value.code)
        compositeEncoder.encodeStringElement(descriptor, 2, value.status)
        compositeEncoder.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(dataSerializer, Int.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): Payload<*> {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var data: Any? = null
        var notDone = true
        // Bit 1 marks data, bit 2 marks code and bit 4 marks status. For example, input with only
        // code and status gives 2 or 4, which is 6.
        var bitMask = 0
        var code = 0
        var status: String? = null

        while (notDone) {
            val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> notDone = false
                0 -> {
                    // Passes the value decoded so far as previousValue, so a repeated data element
                    // is decoded against it.
                    data = compositeDecoder.decodeSerializableElement(descriptor, 0, dataSerializer, data)
                    bitMask = bitMask or 1
                }
                1 -> {
                    code = compositeDecoder.decodeIntElement(descriptor, 1)
                    bitMask = bitMask or 2
                }
                2 -> {
                    status = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or 4
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Elements that were missing arrive as null data, code 0 or null status, with their bits
        // left clear in the mask.
        return Payload(status, bitMask, code, data)
    }
}
