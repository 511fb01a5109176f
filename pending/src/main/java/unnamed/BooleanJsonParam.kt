/*
 * Serializes a named boolean as a JSON object with name, a fixed type of "boolean", and value
 * keys, each written through LambdaDispatcher.identityA.
 */
package unnamed

import org.json.JSONObject

class BooleanJsonParam(
    @JvmField val name: String,
    @JvmField val value: Boolean
): JsonSerializable {
    @JvmField
    var cachedId: Int? = null

    override fun toJson(): JSONObject = JSONObject().apply {
        JsonExtensions.putValue(this, "name", name, LambdaDispatcher.identityA)
        JsonExtensions.putValue(this, "type", "boolean", LambdaDispatcher.identityA)
        JsonExtensions.putValue(this, "value", value, LambdaDispatcher.identityA)
    }
}
