/*
 * Reads a text-style JSON object into six field holders, resolves them against an input object
 * into a TextStyle, and writes them back to JSON. The constructor reads each key once, pairing a
 * converter, a validator or type helper and the environment's logger per field; resolve reads the
 * same keys again through the companion's readers. Only font_size uses the non-optional read and
 * resolve calls and gets no default; unit, weight and colour fall back to companion defaults when
 * their resolvers return null, while weight value and offset are passed through as resolved.
 */
package unnamed

import org.json.JSONObject

class FontTemplate(
    environment: EvaluationEnvironment,
    json: JSONObject,
) : JsonConvertible, JsonTemplate<TextStyle> {
    /**
     * Holders filled once in the constructor; both resolve and toJson read them.
     */
    val fontSize: ExpressionField<ResolvableValue>
    val fontSizeUnit: ExpressionField<ResolvableValue>
    val fontWeight: ExpressionField<ResolvableValue>
    val fontWeightValue: ExpressionField<ResolvableValue>
    val offset: ExpressionField<PivotFixedParam?>
    val textColor: ExpressionField<ResolvableValue>

    companion object {
        // Fallbacks applied only in resolve; toJson never writes them.
        val defaultFontSizeUnit: ResolvableValue
        val defaultFontWeight: ResolvableValue
        val defaultTextColor: ResolvableValue
        val fontSizeUnitTypeHelper: DefaultedEnumValidator
        val fontWeightTypeHelper: DefaultedEnumValidator
        val fontSizeValidator: ValueValidator
        val fontSizeAltValidator: ValueValidator
        val fontWeightValueValidator: ValueValidator
        val fontWeightValueAltValidator: ValueValidator
        val fontSizeReader: ReaderFunction
        val fontSizeUnitReader: ReaderFunction
        val fontWeightReader: ReaderFunction
        val fontWeightValueReader: ReaderFunction
        val offsetReader: ReaderFunction
        val textColorReader: ReaderFunction
        val creator: WidthConverter

        init {
            // Defaults are SP for the size unit, REGULAR for the weight, and a packed colour int
            // for the text colour.
            defaultFontSizeUnit = wrapValue(Length.SP)
            defaultFontWeight = wrapValue(FontWeight.REGULAR)
            defaultTextColor = wrapValue(-16777216)
            // Each enum type helper is built from the first constant of its enum plus a validator,
            // and is handed to the matching optional read in the constructor.
            fontSizeUnitTypeHelper = DefaultedEnumValidator(
                ArraySearch.firstItem(Length.values()),
                FontWeightValidatorA.FONT_SIZE_UNIT_VALIDATOR
            )
            fontWeightTypeHelper = DefaultedEnumValidator(
                ArraySearch.firstItem(FontWeight.values()),
                FontWeightValidatorA.FONT_WEIGHT_VALIDATOR
            )
            // fontSizeValidator and fontWeightValueValidator check the integers read for font_size
            // and font_weight_value.
            fontSizeValidator = ValueValidator(20)
            fontSizeAltValidator = ValueValidator(21)
            fontWeightValueValidator = ValueValidator(22)
            fontWeightValueAltValidator = ValueValidator(23)
            // Readers handed to the resolvers in resolve, one per key.
            fontSizeReader = ReaderFunction.FONT_SIZE_READER
            fontSizeUnitReader = ReaderFunction.FONT_SIZE_UNIT_READER
            fontWeightReader = ReaderFunction.FONT_WEIGHT_READER
            fontWeightValueReader = ReaderFunction.FONT_WEIGHT_VALUE_READER
            offsetReader = ReaderFunction.OFFSET_READER
            textColorReader = ReaderFunction.TEXT_COLOR_READER
            creator = WidthConverter.FONT_TEMPLATE_CREATOR
        }
    }

    init {
        val logger = environment.logger()
        // font_size is converted from a number to an int and checked by fontSizeValidator with the
        // int type helper.
        fontSize = ApplicationScopeHolder.readFieldWithExpression(
            json,
            "font_size",
            false,
            null,
            ColorFormatter.NUMBER_TO_INT,
            fontSizeValidator,
            logger,
            TypeHelpers.TYPE_HELPER_INT
        )
        // Enum keys are converted from strings with FROM_STRING and take ALWAYS_VALID as
        // validator, alongside the enum type helper built in the companion.
        fontSizeUnit = ApplicationScopeHolder.readOptionalFieldWithExpression(
            json,
            "font_size_unit",
            false,
            null,
            Length.Converter.FROM_STRING,
            BooleanValidator.ALWAYS_VALID,
            logger,
            fontSizeUnitTypeHelper
        )
        fontWeight = ApplicationScopeHolder.readOptionalFieldWithExpression(
            json,
            "font_weight",
            false,
            null,
            FontWeight.Converter.FROM_STRING,
            BooleanValidator.ALWAYS_VALID,
            logger,
            fontWeightTypeHelper
        )
        fontWeightValue = ApplicationScopeHolder.readOptionalFieldWithExpression(
            json,
            "font_weight_value",
            false,
            null,
            ColorFormatter.NUMBER_TO_INT,
            fontWeightValueValidator,
            logger,
            TypeHelpers.TYPE_HELPER_INT
        )
        // offset is a nested template rather than an expression, so it is built by OFFSET_CREATOR
        // with the environment and takes no validator.
        offset = ApplicationScopeHolder.readOptionalField(
            json,
            "offset",
            false,
            null,
            ColorParser.OFFSET_CREATOR,
            logger,
            environment
        )
        // text_color is converted from a string into a colour and paired with the colour type
        // helper.
        textColor = ApplicationScopeHolder.readOptionalFieldWithExpression(
            json,
            "text_color",
            false,
            null,
            ColorFormatter.STRING_TO_COLOR,
            BooleanValidator.ALWAYS_VALID,
            logger,
            TypeHelpers.TYPE_HELPER_COLOR
        )
    }

    /**
     * Each key is resolved from its holder together with the input object, the key name and the
     * matching companion reader.
     */
    override fun resolve(environment: EvaluationEnvironment, input: JSONObject): TextStyle {
        val resolve = TemplateResolving.resolveExpression(
            fontSize,
            environment,
            "font_size",
            input,
            fontSizeReader
        )
        val divFontSize = TemplateResolving.resolveOptionalExpression(
            fontSizeUnit,
            environment,
            "font_size_unit",
            input,
            fontSizeUnitReader
        )
        val divFontWeight = TemplateResolving.resolveOptionalExpression(
            fontWeight,
            environment,
            "font_weight",
            input,
            fontWeightReader
        )
        val resolve2 =
            TemplateResolving.resolveOptionalExpression(
                fontWeightValue,
                environment,
                "font_weight_value",
                input,
                fontWeightValueReader
            )
        val divFontOffset = TemplateResolving.resolveOptionalTemplate(
            offset,
            environment,
            "offset",
            input,
            offsetReader
        )
        val resolve4 = TemplateResolving.resolveOptionalExpression(
            textColor,
            environment,
            "text_color",
            input,
            textColorReader
        )
        // For example, if the font_weight resolver returns null, fontWeight becomes
        // defaultFontWeight, FontWeight.REGULAR, whereas a null fontWeightValue is passed on as
        // null.
        return TextStyle(
            fontSize = resolve,
            fontSizeUnit = divFontSize ?: defaultFontSizeUnit,
            fontWeight = divFontWeight ?: defaultFontWeight,
            fontWeightValue = resolve2,
            offset = divFontOffset,
            textColor = resolve4 ?: defaultTextColor
        )
    }

    /**
     * Writes the holders, not resolved values, so companion defaults never appear here; unit,
     * weight and colour are turned back into strings with their TO_STRING converters.
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()
        JsonTemplateHelper.writeField(
            json,
            "font_size",
            fontSize
        )
        JsonTemplateHelper.writeFieldConverted(
            json,
            "font_size_unit",
            fontSizeUnit,
            FontWeightValidatorA.FONT_SIZE_UNIT_TO_STRING
        )
        JsonTemplateHelper.writeFieldConverted(
            json,
            "font_weight",
            fontWeight,
            FontWeightValidatorA.FONT_WEIGHT_TO_STRING
        )
        JsonTemplateHelper.writeField(
            json,
            "font_weight_value",
            fontWeightValue
        )
        JsonTemplateHelper.writeTemplateField(
            json,
            "offset",
            offset
        )
        JsonTemplateHelper.writeFieldConverted(json, "text_color", textColor, ColorFormatter.COLOR_TO_STRING)
        return json
    }
}
