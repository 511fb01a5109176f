/*
 * Serializes JsonNull as an explicit null and accepts only a null token when decoding, through
 * JSON-specific encoders and decoders only.
 */
package unnamed

import kotlinx.serialization.json.internal.JsonDecodingException

/**
 * [KSerializer] for [JsonNull].
 */
public object JsonNullSerializer : KSerializer<JsonNull> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.ENUM)
    override fun serialize(encoder: Encoder, value: JsonNull) {
        encoder.assertJsonEncoder()
        encoder.encodeNull()
    }
    override fun deserialize(decoder: Decoder): JsonNull {
        decoder.assertJsonDecoder()
        // decodeNotNullMark is true when the next token is not null, so any other value fails
        // here, reported at position 0.
        if (decoder.decodeNotNullMark()) {
            throw JsonDecodingException("Expected 'null' literal", 0)
        }
        return JsonNull
    }
}
