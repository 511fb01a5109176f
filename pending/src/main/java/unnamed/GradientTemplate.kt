/*
 * Holds a gradient template read from JSON and turns it into a `GradientValue` against an
 * evaluation environment. The constructor reads an optional integer `angle`, which may be an
 * expression, checked by `ANGLE_VALIDATOR`, and a colour expression list. Each read is given the
 * matching field of `parent`, the `topLevel` flag and the environment's error reporter. `resolve`
 * evaluates both fields against raw data. `toJson` writes them back with a fixed type tag.
 */
package unnamed

import org.json.JSONObject

class GradientTemplate(
    env: EvaluationEnvironment,
    parent: GradientTemplate?,
    topLevel: Boolean,
    json: JSONObject
) : JsonSerializable, JsonTemplate<GradientValue> {
    @JvmField val angle: TemplateField
    @JvmField val colors: TemplateField

    init {
        val errorReporter = env.errorReporter()
        this.angle = ApplicationScopeHolder.readOptionalFieldWithExpression(
            json, "angle", topLevel, parent?.angle, ParsingConverters.TO_LONG, ANGLE_VALIDATOR, errorReporter, TypeHelpers.TYPE_HELPER_INT
        )
        this.colors = ApplicationScopeHolder.readExpressionListField(
            json, topLevel, parent?.colors, COLOR_LIST_TEMPLATE_VALIDATOR, errorReporter, env, TypeHelpers.TYPE_HELPER_COLOR
        )
    }

    /**
     * An angle that resolves to null becomes `DEFAULT_ANGLE`, the wrapped value 0L; colours
     * resolve through `COLORS_READER` with no default.
     */
    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): GradientValue {
        val resolvedAngle = TemplateResolving.resolveOptionalExpression(this.angle, env, "angle", rawData, ANGLE_READER) as ResolvableValue?
        val angleValue = resolvedAngle ?: DEFAULT_ANGLE
        val colorList = TemplateResolving.resolveExpressionList(this.colors, env, rawData, COLORS_READER)
        return GradientValue(angleValue, colorList)
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        ViewJsonUtils.putExpression(json, "angle", this.angle)
        ViewJsonUtils.putColors(json, this.colors)
        // The constant "gradient" type tag is written on every serialization.
        JsonPutUtils.putConverted(json, "type", "gradient", LambdaDispatcher.identityA)
        return json
    }

    companion object {
        init {
            // Companion init blocks and property initializers run in declaration order, so this
            // access happens before `DEFAULT_ANGLE` is built.
            ResolvableValue.cache
        }

        @JvmField val DEFAULT_ANGLE: ResolvableValue = AppUtils.wrapValue(0L)
        @JvmField val ANGLE_VALIDATOR: DivConfigFactory = DivConfigFactory(9)
        @JvmField val COLOR_VALIDATOR: DivConfigFactory = DivConfigFactory(10)
        @JvmField val COLOR_LIST_VALIDATOR: DivConfigFactory = DivConfigFactory(11)
        @JvmField val COLOR_LIST_TEMPLATE_VALIDATOR: DivConfigFactory = DivConfigFactory(12)
        @JvmField val ANGLE_READER: FieldReader = FieldReader.ANGLE
        @JvmField val COLORS_READER: FieldReader = FieldReader.COLORS
    }
}
