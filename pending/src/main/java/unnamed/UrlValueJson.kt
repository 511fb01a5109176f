/*
 * Wraps a URL expression and writes it as a JSON object with type "url" and the expression as
 * text.
 */
package unnamed

import org.json.JSONObject

public class UrlValueJson(
    public val value: Expression3,
) : JsonConvertible {

    private var cachedIndex: Int? = null

    public override fun toJson(): JSONObject {
        val json = JSONObject()
        json.write("type", "url") { it }
        json.writeExpression("value", value) { it.toString() }
        return json
    }

}
