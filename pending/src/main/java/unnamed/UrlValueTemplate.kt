/*
 * Parses a URL field from JSON into a possibly expression-based value that a parent template can
 * supply. The value is then resolved against raw data into a UrlValueJson or written back as JSON.
 */
package unnamed

import android.net.Uri
import org.json.JSONObject

class UrlValueTemplate(
    env: EvaluationEnvironment,
    parentJson: UrlValueTemplate?,
    allowNullValue: Boolean,
    json: JSONObject,
) : JsonConvertible, JsonSerializable {

    /**
     * The parent's value field is passed as parentProvider, and a null parent passes nothing.
     */
    val value: ExpressionField<Uri?> = json.readFieldWithExpression(
        key = "value",
        isAllowNull = allowNullValue,
        parentProvider = parentJson?.value,
        typeHelper = TYPE_HELPER_URI,
        converter = TypeHelpers.uriConverter,
        validator = BooleanValidator.validator,
        logger = env.logger,
    )

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): JsonConvertible {
        return UrlValueJson(
            value = value.resolve(env, "value", rawData, ArrayFieldReader.uriReader),
        )
    }

    override fun toJson(): JSONObject =
        JSONObject().also {
            it.putConverted("type", "url", LambdaDispatcher.identity)
            it.writeExpression("value", value, TypeHelpers.URI_WRITE)
        }
}
