/*
 * Serializes a fixed instance as an empty structure and, when decoding, returns that same instance
 * once the structure reports no elements. The descriptor is built lazily once and shared by all
 * three methods.
 */
package unnamed

import kotlinx.serialization.SerializationException

class SingletonUnitSerializer(val instance: Unit) : ValueSerializer {

    val kind: List<Any> = emptyList()
    val descriptorHolder: Any = LazyFactory.lazy(LazyMode.PUBLICATION, SwitchFunction(this, 12))

    override fun getDescriptor(): SerialAnnotation {
        return (descriptorHolder as PublicationLazy).value as SerialAnnotation
    }

    override fun serialize(encoder: ValueEncoder, value: Any) {
        encoder.beginStructure(getDescriptor()).endStructure(getDescriptor())
    }

    override fun deserialize(decoder: Decoder3): Any {
        val descriptor = getDescriptor()
        val structureDecoder: StructureDecoder = decoder.beginStructure(descriptor)
        val index = structureDecoder.decodeElementIndex(getDescriptor())
        // An index of -1 ends decoding; any other index is rejected with a SerializationException
        // that carries it.
        if (index == -1) {
            val unit = Unit
            structureDecoder.endStructure(descriptor)
            return instance
        } else {
            throw SerializationException(HtmlBuilder.withNumber(index, "Unexpected index "))
        }
    }
}
