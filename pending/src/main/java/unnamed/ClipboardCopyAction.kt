/*
 * Serializes a copy-to-clipboard action to a JSONObject. The content's own JSON goes under
 * "content", and the fixed type string is written under "type" through JsonFieldWriter with the
 * default converters.
 */
package unnamed

import org.json.JSONObject

class ClipboardCopyAction(
    val content: ClipboardContent
) : JsonConvertible {
    var pendingCode: Int? = null

    private companion object {

        private const val TYPE_VALUE = "copy_to_clipboard"

        private const val CONTENT_KEY = "content"
        private const val TYPE_KEY = "type"
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            content?.let { value: ClipboardContent ->
                put(CONTENT_KEY, value.toJson())
            }
            JsonFieldWriter.write(this, TYPE_KEY, TYPE_VALUE, TypeConverters.DEFAULT)
        }
    }
}
