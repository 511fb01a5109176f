/*
 * Serializes the project's JSON element types and deserializes by asking the JSON decoder for a
 * whole element tree. The descriptor is an open polymorphic kind that lists primitive, object and
 * array forms as optional elements.
 */
package unnamed

public object JsonElementSerializer: KSerializer<JsonEntryValue> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKind.OPEN) {
        element("JsonPrimitive", buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PolymorphicKind.SEALED), isOptional = true)
        element("JsonObject", MapWrapperSerializer.descriptor, isOptional = true)
        element("JsonArray", ListErrors.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: JsonEntryValue) {
        encoder.asJsonEncoder()
        // Dispatch is by runtime type: primitives, maps and lists each go to their own serializer.
        when (value) {
            is SerializableValue -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is MapNode -> encoder.encodeSerializableValue(MapWrapperSerializer, value)
            is ListNode -> encoder.encodeSerializableValue(ListErrors, value)
        }
    }

    override fun deserialize(decoder: Decoder): JsonEntryValue {
        val input = decoder.asJsonDecoder()
        return input.decodeJsonElement()
    }
}
