/*
 * Holds one transition item read from JSON as unresolved fields. It can write them back with
 * toJson, or turn them into a DoubleParser with concrete values through resolve. init reads every
 * key with env's logger, and duration and position may be expressions. resolve hands each field,
 * its key, env and rawData to TemplateResolver, and uses DEFAULT_DURATION when duration resolves
 * to null.
 */
package unnamed

import org.json.JSONObject

class TransitionItemTemplate(
    env: EvaluationEnvironment,
    json: JSONObject,
) : JsonConvertible, JsonSerializable {

    val animationIn: ExpressionField<PivotSpec?>
    val animationOut: ExpressionField<PivotSpec?>
    val div: ExpressionField<SealedValueBase>
    val duration: ExpressionField<ResolvableValue?>
    val id: ExpressionField<String?>
    val offset: ExpressionField<OffsetSpec?>
    val position: ExpressionField<ResolvableValue?>

    /**
     * div and id are read with readField and the rest with the optional or expression readers; the
     * same logger lm is passed to every reader.
     */
    init {
        val lm = env.getLogger()
        val z = AnimationTemplates.CREATOR
        animationIn = ApplicationScopeHolder.readOptionalField(json, "animation_in", false, null, z, lm, env)
        val z1 = z
        animationOut = ApplicationScopeHolder.readOptionalField(json, "animation_out", false, null, z1, lm, env)
        div = ApplicationScopeHolder.readField(json, "div", false, null, WidthConverter.DIV_CREATOR, lm, env)
        val typeHelper = TypeHelpers.TYPE_HELPER_INT
        // duration is read as an expression, converted to an integer with NUMBER_TO_INT and
        // checked by DURATION_VALIDATOR.
        duration = ApplicationScopeHolder.readOptionalFieldWithExpression(
            json,
            "duration",
            false,
            null,
            ColorFormatter.NUMBER_TO_INT,
            DURATION_VALIDATOR,
            lm,
            typeHelper
        )
        id = ApplicationScopeHolder.readField(json, "id", false, null, BooleanValidator.STRING_ALWAYS_VALID, lm)
        offset = ApplicationScopeHolder.readOptionalField(json, "offset", false, null, ColorParser.OFFSET_CREATOR, lm, env)
        // position strings are converted with SlideSide.FROM_STRING, ALWAYS_VALID accepts every
        // value, and TYPE_HELPER_POSITION checks the type.
        position = ApplicationScopeHolder.readFieldWithExpression(
            json, "position", false, null, SlideSide.FROM_STRING,
            BooleanValidator.ALWAYS_VALID, lm, TYPE_HELPER_POSITION
        )
    }

    /**
     * Each field is written under the same key it was read from. duration is written as a plain
     * expression, position is converted back to strings with SLIDE_SIDE_TO_STRING, and id is
     * written through identityC.
     */
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            Delays.writeTemplateField(this, "animation_in", animationIn)
            Delays.writeTemplateField(this, "animation_out", animationOut)
            Delays.writeTemplateField(this, "div", div)
            Delays.writeExpressionField(this, "duration", duration)
            val expressionResolver = LambdaDispatcher.identityC
            Delays.writeField(this, "id", id, expressionResolver)
            Delays.writeTemplateField(this, "offset", offset)
            val converter = ValueConverter.SLIDE_SIDE_TO_STRING
            Delays.writeConvertedExpressionField(this, "position", position, converter)
        }
    }

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): JsonConvertible {
        // Arguments are passed to DoubleParser in key order: animation_in, animation_out, div,
        // duration, id, offset, position. Each cast must match what its reader yields or it throws
        // ClassCastException, and a null duration becomes DEFAULT_DURATION, which is 5000L.
        return DoubleParser(
            TemplateResolver.resolveOptionalTemplate(animationIn, env, "animation_in", rawData, ANIMATION_IN_READER) as PivotSpec?,
            TemplateResolver.resolveOptionalTemplate(animationOut, env, "animation_out", rawData, ANIMATION_OUT_READER) as PivotSpec?,
            TemplateResolver.resolveTemplate(div, env, "div", rawData, DIV_READER) as SealedValueBase,
            (TemplateResolver.resolveOptionalExpression(duration, env, "duration", rawData, DURATION_READER) as ResolvableValue?)
                ?: DEFAULT_DURATION,
            TemplateResolver.resolveValue(id, env, "id", rawData, ID_READER) as String?,
            TemplateResolver.resolveOptionalTemplate(offset, env, "offset", rawData, OFFSET_READER) as OffsetSpec?,
            TemplateResolver.resolveValue(position, env, "position", rawData, POSITION_READER) as ResolvableValue?
        )
    }

    companion object {
        @JvmField
        val DEFAULT_DURATION = AppUtils.constant(5000L)
        /**
         * Built from the first SlideSide constant and the IS_SLIDE_SIDE check, and used when
         * reading position in init.
         */
        @JvmField
        val TYPE_HELPER_POSITION = DefaultedEnumValidator(
            ArraySearch.first(SlideSide.values()), ValueConverter.IS_SLIDE_SIDE
        )
        @JvmField
        val DURATION_VALIDATOR = NumberValidator(15)
        @JvmField
        val DURATION_VALIDATOR_LEGACY = NumberValidator(16)
        /**
         * There is one reader per key, and resolve passes each to TemplateResolver together with
         * the matching field.
         */
        @JvmField
        val ANIMATION_IN_READER = FieldReader.ANIMATION_IN
        @JvmField
        val ANIMATION_OUT_READER = FieldReader.ANIMATION_OUT
        @JvmField
        val DIV_READER = FieldReader.DIV
        @JvmField
        val DURATION_READER = FieldReader.DURATION
        @JvmField
        val ID_READER = FieldReader.ID
        @JvmField
        val OFFSET_READER = FieldReader.OFFSET
        @JvmField
        val POSITION_READER = FieldReader.POSITION
        @JvmField
        val TEMPLATE_CREATOR = WidthConverter.ITEM_TEMPLATE_CREATOR
    }
}
