/*
 * Reads an array_remove_value template from JSON, keeping index and variable_name as expression
 * fields, and turns it into an ArrayRemoveValue or back into JSON. The constructor reads both keys
 * once and passes along the parent template's matching field when there is one. resolve evaluates
 * each field against an environment and raw data through that field's own reader. toJson writes
 * both fields back together with a fixed type tag.
 */
package unnamed

import org.json.JSONObject

class ArrayRemoveValueTemplate(
    env: EvaluationEnvironment,
    parent: ArrayRemoveValueTemplate?,
    topLevel: Boolean,
    json: JSONObject,
) : JsonConvertible, JsonSerializable {
    val index: ExpressionField
    val variableName: ExpressionField

    init {
        val logger = env.logger()
        // The index key is read with the int transformer, the validator and the INT type helper,
        // so it is typed as an integer.
        index = ApplicationScopeHolder.readFieldWithExpression(
            json = json,
            key = "index",
            topLevel = topLevel,
            parentField = parent?.index,
            transformer = ColorFormatter.INT_TRANSFORMER,
            validator = BooleanValidator.VALIDATOR,
            logger = logger,
            typeHelper = TypeHelpers.INT,
        )
        variableName = ApplicationScopeHolder.readFieldWithExpression(
            json = json,
            key = "variable_name",
            topLevel = topLevel,
            parentField = parent?.variableName,
            logger = logger,
            typeHelper = TypeHelpers.STRING,
        )
    }

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): ArrayRemoveValue {
        val resolvedIndex = TemplateResolving.resolveValue(
            field = index,
            environment = env,
            propertyName = "index",
            rawData = rawData,
            reader = ArrayFieldReader.INDEX_READER,
        )
        val resolvedVariableName = TemplateResolving.resolveValue(
            field = variableName,
            environment = env,
            propertyName = "variable_name",
            rawData = rawData,
            reader = ArrayFieldReader.VARIABLE_NAME_READER,
        )
        return ArrayRemoveValue(resolvedIndex, resolvedVariableName)
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        Delays.putExpression(json, "index", index)
        // The type value is always the constant array_remove_value, which names the kind of object
        // in the written JSON.
        ViewJsonUtils.putConverted(json, "type", "array_remove_value", LambdaDispatcher.identityA)
        Delays.putExpression(json, "variable_name", variableName)
        return json
    }
}
