/*
 * Template for a string variable with a name and a value: the constructor reads both fields from
 * JSON, resolve turns them into a StringNameValue, and writeToJson writes them back with a
 * constant type of string.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class NameValueTemplate(
    env: ParseEnv,
    parent: NameValueTemplate?,
    topLevel: Boolean,
    json: JSONObject
) : JsonTemplate, JsonWritable {
    @JvmField
    val name: TemplateField

    @JvmField
    val value: TemplateField

    /**
     * Each field is resolved against rawData, and a result that is not a String makes the cast
     * throw.
     */
    override fun resolve(env: ParseEnv, rawData: JSONObject): StringNameValue {
        return StringNameValue(
            FieldResolver.resolve(name, env, "name", rawData, FieldReaders.NAME) as String,
            FieldResolver.resolve(value, env, "value", rawData, FieldReaders.VALUE) as String
        )
    }

    @Throws(JSONException::class)
    override fun writeToJson(): JSONObject {
        return JSONObject().apply {
            Delays.writeField(this, "name", name, JsonWriters.FIELD)
            CommonExt.writeValue(
                this,
                "type",
                "string",
                JsonWriters.CONSTANT
            )
            Delays.writeField(this, "value", value, JsonWriters.FIELD)
        }
    }

    /**
     * The parent's matching field, or null without a parent, is passed to readField together with
     * topLevel.
     */
    init {
        val logger = env.getLogger()
        name = TemplateParser.readField(
            json,
            "name",
            topLevel,
            parent?.name,
            Validators.DEFAULT,
            logger
        )
        value = TemplateParser.readField(
            json,
            "value",
            topLevel,
            parent?.value,
            Validators.DEFAULT,
            logger
        )
    }
}
