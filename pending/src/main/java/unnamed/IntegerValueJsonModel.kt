/*
 * Writes the value to a JSONObject tagged with type "integer" and stores the value field as an
 * expression.
 */
package unnamed

import org.json.JSONObject

internal class IntegerValueJsonModel(val value: FlowSharedStateRepository) : JsonConvertible {

    private var cachedInteger: Int? = null

    override fun toJson(): JSONObject =
        JSONObject().also {

            it.putConverted("type", "integer", LambdaDispatcher.identity)
            it.putExpression("value", value)
        }
}
