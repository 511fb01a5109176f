/*
 * Parses one expression field from JSON at construction and later resolves or serializes it, with
 * type choosing the shape. Type 0 is a "ratio" number resolved to a GradientSpec, 1 a "value"
 * number resolved to a PercentageValue, and 2 a "color" resolved to a ColorValue. init, resolve
 * and toJson each switch on type and use the same key for it, so type must stay 0, 1 or 2 for the
 * three to agree.
 */
package unnamed

import org.json.JSONObject

class ValueTemplate(
    env: EvaluationEnvironment,
    json: JSONObject,
    val type: Int
) : JsonConvertible, JsonSerializable {

    val expression: ExpressionField

    /**
     * The field is read once here and stored in expression; numbers go through NUMBER_TO_DOUBLE
     * and their validator, and colors through STRING_TO_COLOR and COLOR_VALIDATOR.
     */
    init {
        expression = when (type) {
            1 -> {
                val logger = env.getLogger()
                ApplicationScopeHolder.readFieldWithExpression(
                    json,
                    "value",
                    false,
                    null,
                    ColorFormatter.NUMBER_TO_DOUBLE,
                    VALUE_VALIDATOR,
                    logger,
                    TypeHelpers.TYPE_HELPER_DOUBLE
                )
            }
            2 -> {
                val logger = env.getLogger()
                ApplicationScopeHolder.readFieldWithExpression(
                    json,
                    "color",
                    false,
                    null,
                    ColorFormatter.STRING_TO_COLOR,
                    BooleanValidator.COLOR_VALIDATOR,
                    logger,
                    TypeHelpers.TYPE_HELPER_COLOR
                )
            }
            else -> {
                val logger = env.getLogger()
                ApplicationScopeHolder.readFieldWithExpression(
                    json,
                    "ratio",
                    false,
                    null,
                    ColorFormatter.NUMBER_TO_DOUBLE,
                    RATIO_VALIDATOR,
                    logger,
                    TypeHelpers.TYPE_HELPER_DOUBLE
                )
            }
        }
    }

    /**
     * resolveField evaluates the stored expression against env and rawData with the reader chosen
     * for the type, and the result is wrapped in that type's value class.
     */
    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): JsonConvertible {
        return when (type) {
            0 -> {
                GradientSpec.Companion
                val resolved = TemplateResolving.resolveField(
                    expression,
                    env,
                    "ratio",
                    rawData,
                    RatioReaders.RATIO
                ) as ResolvableValue
                GradientSpec(resolved)
            }
            1 -> {
                val resolved = TemplateResolving.resolveField(
                    expression,
                    env,
                    "value",
                    rawData,
                    PercentageReaders.VALUE
                ) as ResolvableValue
                PercentageValue(resolved)
            }
            else -> {
                val resolved = TemplateResolving.resolveField(
                    expression,
                    env,
                    "color",
                    rawData,
                    ColorReaders.COLOR
                ) as ResolvableValue
                ColorValue(resolved)
            }
        }
    }

    override fun toJson(): JSONObject {
        return when (type) {
            0 -> {
                val obj = JSONObject()
                Delays.writeField(obj, "ratio", expression)
                obj
            }
            1 -> {
                val obj = JSONObject()
                // Only the percentage form writes a "type" entry of "percentage" before its value.
                ViewJsonUtils.writeValue(obj, "type", "percentage", LambdaDispatcher.VALUE_CONVERTER)
                Delays.writeField(obj, "value", expression)
                obj
            }
            else -> {
                val obj = JSONObject()
                // Color is written through COLOR_TO_STRING, while ratio and value are written
                // without a converter.
                Delays.writeConvertedField(obj, "color", expression, ColorFormatter.COLOR_TO_STRING)
                obj
            }
        }
    }

    companion object {
        /**
         * RATIO_VALIDATOR and VALUE_VALIDATOR are the ones init passes for the ratio and value
         * fields.
         */
        @JvmField val RATIO_VALIDATOR: RatioValidator = RatioValidator(27)
        @JvmField val RATIO_ALT_VALIDATOR: RatioValidator = RatioValidator(28)
        @JvmField val VALUE_VALIDATOR: PercentageValidator = PercentageValidator(27)
        @JvmField val VALUE_ALT_VALIDATOR: PercentageValidator = PercentageValidator(28)
    }
}
