/*
 * Holds the unresolved name and value expressions for a named number entry read from JSON. Each
 * field is read with the matching expression of prev, if any, and the topLevel flag. resolve
 * evaluates both against an environment and raw data into a JsonNumberValue. writeJson puts them
 * back out.
 */
package unnamed

import org.json.JSONObject

class NamedNumberTemplate(
    env: EvaluationEnvironment,
    prev: NamedNumberTemplate?,
    topLevel: Boolean,
    json: JSONObject
) : JsonConvertible, JsonSerializable {
    private val nameExpression = TemplateFieldReader.readField(
        json,
        "name", topLevel, prev?.nameExpression, KoinKoinContext.IDENTITY,
        env.logger
    )
    private val valueExpression = TemplateFieldReader.readField(
        json,
        "value", topLevel, prev?.valueExpression, BooleanValue.NUMBER_TO_DOUBLE,
        env.logger
    )

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): JsonNumberValue {
        val name = ParserFunction.resolveField<String>(nameExpression, env, "name", rawData, FieldReaders.NAME_READER)
        val value = ParserFunction.resolveField<Double>(valueExpression, env, "value", rawData, FieldReaders.VALUE_READER)
        return JsonNumberValue(name, value)
    }

    override fun writeJson(): JSONObject {
        val json = JSONObject()
        JsonFieldWriter.writeField(json, "name", nameExpression, WriteConverters.FIELD_CONVERTER)
        // The type tag is written as a fixed constant, so every output carries "number" whatever
        // the input held.
        ViewJsonUtils.putConverted(json, "type", "number", WriteConverters.CONSTANT_CONVERTER)
        JsonFieldWriter.writeField(json, "value", valueExpression, WriteConverters.FIELD_CONVERTER)
        return json
    }
}
