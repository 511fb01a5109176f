/*
 * Both directions first call verify on the encoder or decoder, then delegate to a
 * String-to-JsonElement MapSerializer; deserialize wraps the decoded map in a new JsonObject.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// Serializes a JsonObject as a map of string keys to JSON elements.
internal object MapWrapperSerializer : KSerializer<JsonObject> {

    /**
     * verify runs before anything is decoded, so its checks happen before any entry is read.
     */
    override fun deserialize(decoder: Decoder): JsonObject {
        verify(decoder)
        return JsonObject(MapSerializer(String.serializer(), JsonElement.serializer()).deserialize(decoder))
    }

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun serialize(encoder: Encoder, value: JsonObject) {
        verify(encoder)
        MapSerializer(String.serializer(), JsonElement.serializer()).serialize(encoder, value)
    }

}
