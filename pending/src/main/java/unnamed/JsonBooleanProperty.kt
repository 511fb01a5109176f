/*
 * Holds a boolean template property read from the "value" JSON field, passing the parent's value
 * along. resolve evaluates it against raw data into a BooleanJsonValue, and toJson writes it back
 * tagged with type "boolean".
 */
package unnamed

import org.json.JSONObject

class JsonBooleanProperty(
    env: EvaluationEnvironment,
    parent: JsonBooleanProperty?,
    isSparse: Boolean,
    json: JSONObject,
) : JsonConvertible, JsonSerializable {

    val value = ApplicationScopeHolder.readFieldWithExpression(
        json,
        "value",
        isSparse,
        parent?.value,
        ColorFormatter.anyToBoolean,
        BooleanValidator.instance,
        env.logger(),
        TypeHelpers.TYPE_HELPER_BOOLEAN
    )

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): JsonConvertible = BooleanJsonValue(
        TemplateResolving.resolveField(
            value,
            env,
            "value",
            rawData,
            ArrayFieldReader.booleanReader
        )
    )

    override fun toJson(): JSONObject = JSONObject().apply {
        ViewJsonUtils.putConverted(this, "type", "boolean", LambdaDispatcher.identityA)
        Delays.writeField(this, "value", value)
    }
}
