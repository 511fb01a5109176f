/*
 * Parsed template for an object of type phone that reads a raw_text_variable expression field from
 * JSON, with the parent template's field as fallback. It resolves that field against data into a
 * PhoneTemplate and writes it back to JSON with its type.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class PhoneRawTextField(
    env: ParsingEnvironment,
    parent: PhoneRawTextField?,
    topLevel: Boolean,
    json: JSONObject,
): JsonSerializable, JsonTemplate<PhoneTemplate> {

    @JvmField
    val rawTextVariable: Field<String> = readField(json,
        "raw_text_variable", topLevel, parent?.rawTextVariable, STRING_EXPRESSION_ALWAYS_VALID, env.logger)

    override fun resolve(env: ParsingEnvironment, data: JSONObject): PhoneTemplate {

        // The validator used here differs from the one used when the field is read at
        // construction.
        return PhoneTemplate(resolve(rawTextVariable, env, "raw_text_variable", data, STRING_EXPRESSION_NOT_EMPTY_VALIDATOR))
}

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val result = JSONObject()

        writeExpressionField(result, "raw_text_variable", rawTextVariable, LambdaDispatcher.STRING_IDENTITY_CONVERTER)

        // The type is always written as phone, whatever the field holds.
        writeValue(result, "type", "phone", LambdaDispatcher.identityA)

        return result
    }
}
