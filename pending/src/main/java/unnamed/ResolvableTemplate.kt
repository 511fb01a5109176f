/*
 * Wraps a template value so that resolving evaluates it against an environment and JSON data,
 * while serializing returns the template's own JSON unchanged.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class ResolvableTemplate(
    @JvmField val value: TemplateValue
) : JsonConvertible, JsonSerializable {

    override fun resolve(
        environment: EvaluationEnvironment,
        data: JSONObject
    ): JsonConvertible {
        return ValueWrapper10(value.evaluate(environment, data))
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return value.toJson()
    }

}
