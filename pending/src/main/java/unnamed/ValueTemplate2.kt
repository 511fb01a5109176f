/*
 * Sealed template with two cases, each resolved against an environment and JSON data into a value.
 * The fixed case resolves its inner template and boxes the result. The other case resolves its
 * "value" field as an expression checked by the value reader. Serialization hands off to the
 * wrapped value.
 */
package unnamed

import org.json.JSONObject

sealed class ValueTemplate2 : JsonSerializable, JsonTemplate {

    final override fun resolve(env: TemplateEnvironment, data: JSONObject): ValueBase {
        return when (this) {
            is FixedValueWrapper -> ValueBox(value.resolve(env, data))
            is ValueWrapper5 -> {
                val jsImpl = value
                val expr: ValueExpression = resolveTemplate(
                    expression = jsImpl.value,
                    environment = env,
                    fieldName = "value",
                    data = data,
                    validator = ValueValidator.valueReader
                )
                ValueHolder5(ExpressionHolder(expr))
            }
        }
    }

    final override fun toJson(): JSONObject {
        return when (this) {
            is FixedValueWrapper -> value.toJson()
            is ValueWrapper5 -> value.toJson()
        }
    }

}
