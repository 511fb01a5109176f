/*
 * Holds a text expression and a value expression and writes them into one JSON object under the
 * "text" and "value" keys through putExpression; text may be null.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

internal class TextValue(
        val text: ValueExpression?,
        val value: ValueExpression,
) : JsonConvertible {
    var cachedHash: Int? = null

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val root = JSONObject()
        return root.apply {
            putExpression(this, TEXT_FIELD, text)
            putExpression(this, VALUE_FIELD, value)
        }
    }

    companion object {

        private const val TEXT_FIELD = "text"
        private const val VALUE_FIELD = "value"
    }
}
