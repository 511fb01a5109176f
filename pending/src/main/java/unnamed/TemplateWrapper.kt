/*
 * Branches on its two subclasses: a nested template is resolved and wrapped in WrappedValue4,
 * while an expression holder is resolved under the key value, turned into a PivotPercentage and
 * wrapped in ValueWrapper16. toJson delegates to the wrapped value in either case.
 */
package unnamed

import org.json.JSONObject

/**
 * Template that resolves to a [SealedValue].
 */
sealed class TemplateWrapper : JsonConvertible, JsonTemplate<SealedValue> {

    override fun resolve(environment: EvaluationEnvironment, input: JSONObject): SealedValue {
        // The when needs no else branch because these are the only subclasses of the sealed class.
        return when (this) {
            is NestedTemplateWrapper -> {
                WrappedValue4(value.resolve(environment, input))
            }

            is ExpressionTemplateWrapper -> {
                val resolve = TemplateResolving.resolveExpression(
                    value.value,
                    environment,
                    "value",
                    input,
                    ValueReaders.VALUE_READER
                )
                val pivotPositionLength = PivotPercentage(resolve)
                ValueWrapper16(pivotPositionLength)
            }
        }
    }

    override fun toJson(): JSONObject {
        return when (this) {
            is NestedTemplateWrapper -> {
                value.toJson()
            }

            is ExpressionTemplateWrapper -> {
                value.toJson()
            }
        }
    }
}
