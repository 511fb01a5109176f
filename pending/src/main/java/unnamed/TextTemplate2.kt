/*
 * Template with two optional expression fields, description and type, each read from JSON without
 * wildcards or a parent value. resolve turns them into a TextValue using the companion defaults.
 * toJson writes both back, with type converted to a string.
 */
package unnamed

import org.json.JSONObject

class TextTemplate2(env: EvaluationEnvironment, json: JSONObject) : JsonConvertible,
    JsonSerializable {
    val description: ExpressionField<String> = ApplicationScopeHolder.readOptionalExpression(
        json,
        "description",
        allowWildcards = false,
        null,
        env.logger
    )
    val type: ExpressionField<TextType> = ApplicationScopeHolder.readOptionalField(
        json,
        "type",
        allowWildcards = false,
        null,
        TextType.FROM_STRING,
        env.logger
    )

    /**
     * Each field is resolved on its own, with defaultStart passed for description and defaultEnd
     * passed for type.
     */
    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): JsonConvertible {
        return TextValue(
            TemplateResolving.resolveOptional(
                description,
                env,
                "description",
                rawData,
                defaultStart
            ) as ResolvableValue?,
            TemplateResolving.resolveOptional(type, env, "type", rawData, defaultEnd) as TextType? ?: defaultType
        )
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            Delays.putExpression(this, "description", description)

            Delays.putExpressionConverted(this, "type", type, TextTypeSerializer.TO_STRING)
        }
    }

    companion object {
        val defaultType = TextType.AUTO

        val defaultStart = TextReader.DESCRIPTION

        val defaultEnd = TextReader.TYPE

        val defaultSize = WidthConverter.TEMPLATE_FACTORY
    }
}
