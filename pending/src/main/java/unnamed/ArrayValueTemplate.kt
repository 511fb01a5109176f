/*
 * Reads a JSON template holding a "name" string and a "value" array as expression fields, then
 * turns them into a concrete ArrayValue. Each field is read with the topLevel flag and the parent
 * template's matching field. resolve evaluates both fields against the environment and raw data.
 * toJson writes them back with a fixed "type" of "array".
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

class ArrayValueTemplate(
    env: EvaluationEnvironment,
    parent: ArrayValueTemplate?,
    topLevel: Boolean,
    json: JSONObject
) : JsonConvertible, JsonSerializable {

    val nameField: ExpressionField<String>
    val valueField: ExpressionField<JSONArray>

    init {
        val logger = env.logger
        this.nameField = ApplicationScopeHolder.readField(
            json,
            "name",
            topLevel,
            parent?.nameField,
            BooleanValidator.DEFAULT,
            logger
        )
        this.valueField = ApplicationScopeHolder.readField(
            json,
            "value",
            topLevel,
            parent?.valueField,
            BooleanValidator.DEFAULT,
            logger
        )
    }

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): ArrayValue =
        ArrayValue(
            this.nameField.resolveField(
                env,
                "name",
                rawData,
                ArrayFieldReader.NAME_READER
            ),
            this.valueField.resolveField(
                env,
                "value",
                rawData,
                ArrayFieldReader.VALUE_READER
            )
        )

    override fun toJson(): JSONObject =
        JSONObject().apply {
            writeField(this, "name", this@ArrayValueTemplate.nameField, JsonConverters.FIELD_VALUE)
            writeValue(this, "type", "array", JsonConverters.STRING_VALUE)
            writeField(this, "value", this@ArrayValueTemplate.valueField, JsonConverters.FIELD_VALUE)
        }
}
