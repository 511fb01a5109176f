/*
 * Holds a template for a relative numeric value, read from JSON as a double field that may be an
 * expression. It produces a RelativeValue by resolving that field against an environment and raw
 * data.
 */
package unnamed

import org.json.JSONObject

class RelativeValueTemplate(
    env: EvaluationEnvironment,
    parent: RelativeValueTemplate?,
    topLevel: Boolean,
    json: JSONObject,
) : JsonConvertible, JsonSerializable {

    /**
     * Each call builds a new RelativeValue, resolving the field under the key "value" with the
     * value reader.
     */
    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): JsonConvertible =
        RelativeValue(
            TemplateResolving.resolveField(value, env, "value", rawData, ValueReader.reader),
        )

    override fun toJson(): JSONObject = JSONObject().apply {
        put("type", "relative", identityA)
        writeField("value", value)
    }

    /**
     * This is read during construction. The parent's field is passed only when a parent template
     * exists, and read problems go to the environment's error reporter.
     */
    val value: TemplateField<ResolvableValue> = json.readFieldWithExpression(
        key = "value",
        topLevel = topLevel,
        parent = parent?.value,
        valueType = Div2Value.DOUBLE,
        typeHelper = TypeHelper.DOUBLE,
        valueValidator = ValueValidator.validator,
        errorReporter = env.errorReporter(),
    )
}
