/*
 * Template for a URL value with two required expression fields, name and value. Each is read from
 * JSON, and readField also receives the matching field of an optional parent template. resolve
 * evaluates both into a UrlValue. toJson writes name, a fixed type "url", and value converted back
 * to a string.
 */
package unnamed

import android.net.Uri
import org.json.JSONObject

class UrlValueTemplate2 : JsonConvertible, JsonSerializable {
    val name: ExpressionField<String>

    /**
     * allowOverride and the parent's field go to readField for each key; without a parent, null is
     * passed instead.
     */
    constructor(env: EvaluationEnvironment, parent: UrlValueTemplate2?, allowOverride: Boolean, json: JSONObject) {
        val logger = env.logger
        this.name = ApplicationScopeHolder.readField(
            json,
            "name",
            allowOverride,
            parent?.name,
            BooleanValidator.DEFAULT,
            logger
        )
        // value is assigned here although it is declared below the constructor, which Kotlin
        // allows because the property has no initializer.
        this.value = ApplicationScopeHolder.readField(
            json,
            "value",
            allowOverride,
            parent?.value,
            ColorFormatter.STRING_TO_URI,
            logger
        )
    }

    val value: ExpressionField<Uri>

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): UrlValue {
        val resolvedName = TemplateResolving.resolveRequired(
            name,
            env,
            "name",
            rawData,
            ParserFunction.stringReaderExtra
        ) as String
        val resolvedValue = TemplateResolving.resolveRequired(
            value,
            env,
            "value",
            rawData,
            ParserFunction.uriReader
        ) as Uri
        // UrlValue takes the resolved value first and the name second, the reverse of the order
        // they are resolved here.
        return UrlValue(resolvedValue, resolvedName)
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            Delays.putExpressionConverted(this, "name", name, LambdaDispatcher.identityC)

            // type is not a field of this class; the constant "url" is written on every call.
            JsonWriting.write(
                this,
                "type",
                "url",
                LambdaDispatcher.identity
            )

            Delays.putExpressionConverted(
                this,
                "value",
                value,
                ColorFormatter.URI_TO_STRING
            )
        }
    }

}
