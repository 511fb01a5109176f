/*
 * Parses a border description from JSON into five optional fields, writes them back out, and
 * resolves them into a concrete Border2. The constructor reads each key once, either as a plain
 * value, an expression, or a nested template built by its creator. toJson writes every field under
 * the same key it was read from. resolve then turns each field into its final value against raw
 * data. Of the five, only has_shadow gets a default when absent.
 */
package unnamed

import org.json.JSONObject

class CornerShapeTemplate(
    env: EvaluationEnvironment, json: JSONObject
) : JsonConvertible, JsonSerializable {
    val cornerRadius: ExpressionField<ResolvableValue<Long>?>
    val cornersRadius: ExpressionField<CornersRadius?>
    val hasShadow: ExpressionField<ResolvableValue<Boolean>?>
    val shadow: ExpressionField<Shadow?>
    val stroke: ExpressionField<BorderStyle?>


    init {

        // One logger from the environment is shared by all five reads below.
        val logger: EnvironmentJsonAware = env.getLogger()
        // Accepts a literal or an expression; numbers go through numberToInt, then
        // cornerRadiusValidator, and intHelper gives the expected type.
        cornerRadius = TemplateReader.readOptionalFieldWithExpression<ResolvableValue<Long>?, Any, Number?>(
            json,
            "corner_radius",
            false,
            null,
            ColorFormatter.numberToInt,
            cornerRadiusValidator,
            logger,
            TypeHelpers.intHelper
        )
        // Nested object fields are built by their creator and receive env, while expression fields
        // receive only the logger.
        cornersRadius = TemplateReader.readOptionalField(
            json,
            "corners_radius",
            false,
            null,
            CommonParsers.cornersRadiusCreator,
            logger,
            env
        )
        // Values go through anyToBoolean and are checked by BooleanValidator.instance before being
        // typed as boolean.
        hasShadow =
            TemplateReader.readOptionalFieldWithExpression<ResolvableValue<Boolean>?, Any, Boolean?>(
                json,
                "has_shadow",
                false,
                null,
                ColorFormatter.anyToBoolean,
                BooleanValidator.instance,
                logger,
                TypeHelpers.booleanHelper
            )
        // Parsed by ShadowTemplate.CREATOR; the result stays null-valued if the key is absent.
        shadow = TemplateReader.readOptionalField(
            json,
            "shadow",
            false,
            null,
            ShadowTemplate.CREATOR,
            logger,
            env
        )
        // Parsed by StrokeTemplate.CREATOR with the same optional rules as shadow.
        stroke = TemplateReader.readOptionalField(
            json,
            "stroke",
            false,
            null,
            StrokeTemplate.CREATOR,
            logger,
            env
        )
    }

    /**
     * Uses the same keys as init, so reading this output back fills the same fields.
     */
    override
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        // Expression fields use writeExpressionField and nested templates use writeField.
        Delays.writeExpressionField(jsonObject, "corner_radius", cornerRadius)
        Delays.writeField(jsonObject, "corners_radius", cornersRadius)
        Delays.writeExpressionField(jsonObject, "has_shadow", hasShadow)
        Delays.writeField(jsonObject, "shadow", shadow)
        Delays.writeField(jsonObject, "stroke", stroke)
        return jsonObject
    }


    /**
     * Each field is resolved with its key and its reader from the companion, then cast to its
     * concrete type. For example, if has_shadow is missing, hasShadowMatcher is null and Border2
     * gets falseDefault, while a missing shadow or stroke stays null.
     */
    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): JsonConvertible{
        val cornerRadiusMatcher =
            TemplateResolver.resolveOptionalExpression(
                cornerRadius, env, "corner_radius", rawData, cornerRadiusReader
            ) as ResolvableValue<Long>?
        val cornersRadiusMatcher =
            TemplateResolver.resolveOptionalTemplate(
                cornersRadius, env, "corners_radius", rawData, cornersRadiusReader
            ) as CornersRadius?
        val hasShadowMatcher =
            TemplateResolver.resolveOptionalExpression(
                hasShadow, env, "has_shadow", rawData, hasShadowReader
            ) as ResolvableValue<Boolean>?
        val shadowMatcher = TemplateResolver.resolveOptionalTemplate(shadow, env, "shadow", rawData, shadowReader) as Shadow?
        val strokeMatcher = TemplateResolver.resolveOptionalTemplate(stroke, env, "stroke", rawData, strokeReader) as BorderStyle?
        return Border2(
            cornerRadiusMatcher,
            cornersRadiusMatcher,
            hasShadowMatcher ?: falseDefault,
            shadowMatcher,
            strokeMatcher
        )
    }

    companion object {
        /**
         * Built once and shared by every resolved border that lacks has_shadow.
         */
        val falseDefault: ResolvableValue<Boolean> =
            AppUtils.wrapValue(java.lang.Boolean.valueOf(false))
        /**
         * Passed to the corner_radius read in init.
         */
        val cornerRadiusValidator = LengthValidator(3)
        val cornersRadiusValidator = LengthValidator(4)
        /**
         * One reader per key, passed to the matching TemplateResolver call in resolve.
         */
        val cornerRadiusReader = FieldReaders.cornerRadius
        val cornersRadiusReader = FieldReaders.cornersRadius
        val hasShadowReader = FieldReaders.hasShadow
        val shadowReader = FieldReaders.shadow
        val strokeReader = FieldReaders.stroke
        val creator = CommonParsers.borderTemplateCreator
    }
}
