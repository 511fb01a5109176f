/*
 * Packs thirty JSON property readers into one three-argument lambda class. Each companion instance
 * fixes an index, and invoke switches on that index to read one optional field, named by the key,
 * from a JSONObject through FieldValidator. Every branch casts its arguments to String, JSONObject
 * and ParsingEnvironment, and every branch except 2 logs through env.logger(). Branches 1, 4, 5,
 * 17, 18, 21 and 25 replace a null read with a fixed default, and the rest hand back whatever the
 * reader returned.
 */
package unnamed

import org.json.JSONObject

/**
 * arity goes to LambdaBase and is 3 for every instance below, matching invoke's three parameters.
 * index picks the branch and is never range-checked.
 */
class PropertyParser2(
    arity: Int,
    @JvmField val index: Int,
) : LambdaBase(arity), PropertyReader {
    /**
     * The arguments are cast without checks, so anything other than a key String, a JSONObject and
     * a ParsingEnvironment, in that order, throws ClassCastException before any read happens.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (index) {
            0 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Reads a nested object with EdgeInsets2.defaultType as the reader. The cast
                // throws if the reader yields anything other than an EdgeInsets2 or null.
                FieldValidator.readOptionalObject(json, key, EdgeInsets2.defaultType, env.logger(), env) as EdgeInsets2?
            }

            1 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment

                val type = ValueType.DOUBLE
                val logger = env.logger()
                val default = DefaultValues.DOUBLE_DEFAULT_VALUE
                val typeValidator = ParseHelpers.TYPE_HELPER_DOUBLE
                val validator = FieldValidator.ALWAYS_VALID
                // The default is handed to the reader and is also substituted below whenever the
                // read returns null. ALWAYS_VALID accepts any parsed number.
                val result = FieldValidator.readOptionalExpression(
                    json, key, type, validator, logger, default, typeValidator
                )
                result ?: default
            }

            2 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Unlike every other branch, this one gets its logger from
                // ParamChecks.checkAndGetLogger, which receives json and env together with their
                // parameter names.
                val logger = ParamChecks.checkAndGetLogger(json, "json", env, "env")
                val typeValidator = ParseHelpers.TYPE_HELPER_DOUBLE
                // Reads a plain string rather than an expression.
                FieldValidator.readOptionalString(json, key, logger)
            }

            3 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Reads a long expression checked by LONG_VALIDATOR, with a null default and no
                // fallback, so the caller can receive null.
                FieldValidator.readOptionalExpression(
                    json, key, ValueType.LONG, DefaultValues.LONG_VALIDATOR, env.logger(), null, ParseHelpers.TYPE_HELPER_LONG
                )
            }

            4 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment

                // Reads an enum expression: FROM_STRING turns the JSON string into a
                // VerticalAlignment, ALWAYS_VALID accepts any value, and a null read falls back to
                // the vertical default. Branches 5 and 17 follow the same steps for
                // HorizontalAlignment and Border.
                val function = VerticalAlignment.FROM_STRING
                val logger = env.logger()
                val default = DefaultValues.VERTICAL_ALIGNMENT_DEFAULT_VALUE
                val typeValidator = DefaultValues.TYPE_HELPER_VERTICAL_ALIGNMENT
                val validator = FieldValidator.ALWAYS_VALID
                val result = FieldValidator.readOptionalExpression(
                    json, key, function, validator, logger, default, typeValidator
                )
                result ?: default
            }

            5 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment

                val function = HorizontalAlignment.FROM_STRING
                val logger = env.logger()
                val default = DefaultValues.HORIZONTAL_ALIGNMENT_DEFAULT_VALUE
                val typeValidator = DefaultValues.TYPE_HELPER_HORIZONTAL_ALIGNMENT
                val validator = FieldValidator.ALWAYS_VALID
                val result = FieldValidator.readOptionalExpression(
                    json, key, function, validator, logger, default, typeValidator
                )
                result ?: default
            }

            6 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Reads a list whose items are built by ArrayParser.CREATOR; branch 20 does
                // exactly the same.
                FieldValidator.readOptionalList(json, key, ArrayParser.CREATOR, env.logger(), env)
            }

            7 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Reads a list of ListSpec items, with no default.
                FieldValidator.readOptionalList(json, key, ListSpec.CREATOR, env.logger(), env)
            }

            8 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Branches 8 and 9 read a single ShapeSpec or SizeSpec object and cast the result
                // to that nullable type.
                FieldValidator.readOptionalObject(json, key, ShapeSpec.CREATOR, env.logger(), env) as ShapeSpec?
            }

            9 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                FieldValidator.readOptionalObject(json, key, ShapeTypes.SIZE_SPEC_CREATOR, env.logger(), env) as SizeSpec?
            }

            10 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Branches 10 and 11 use the same BORDER_STYLE_CREATOR reader and differ only in
                // which companion instance selects them.
                FieldValidator.readOptionalObject(json, key, ShapeTypes.BORDER_STYLE_CREATOR, env.logger(), env) as BorderStyle?
            }

            11 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                FieldValidator.readOptionalObject(json, key, ShapeTypes.BORDER_STYLE_CREATOR, env.logger(), env) as BorderStyle?
            }

            12 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment

                val function = FontStyle.FROM_STRING
                val typeValidator = DefaultValues.FONT_STYLE_VALIDATOR
                val logger = env.logger()

                // Reads a list of FontStyle expressions, each converted by FROM_STRING and checked
                // by FONT_STYLE_VALIDATOR. This read takes no environment and no default.
                FieldValidator.readOptionalExpressionList(json, key, function, typeValidator, logger)
            }

            13 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Branches 13 to 15 read lists of EasingSpec, TransitionSpec and ColorSpec items,
                // while branch 16 reads a single ColorSpec object instead.
                FieldValidator.readOptionalList(json, key, EasingSpec.CREATOR, env.logger(), env)
            }

            14 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                FieldValidator.readOptionalList(json, key, TransitionSpec.CREATOR, env.logger(), env)
            }

            15 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                FieldValidator.readOptionalList(json, key, ColorSpec.CREATOR, env.logger(), env)
            }

            16 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                FieldValidator.readOptionalObject(json, key, ColorSpec.CREATOR, env.logger(), env) as ColorSpec?
            }

            17 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment

                val function = Border.FROM_STRING
                val logger = env.logger()
                val default = DefaultValues.BORDER_DEFAULT_VALUE
                val typeValidator = DefaultValues.TYPE_HELPER_BORDER
                val validator = FieldValidator.ALWAYS_VALID
                val result = FieldValidator.readOptionalExpression(
                    json, key, function, validator, logger, default, typeValidator
                )
                result ?: default
            }

            18 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // The object is read with EnumHelper.CREATOR and cast to AnchorSpec, and a null
                // read is replaced by ANCHOR_DEFAULT_VALUE.
                val result = FieldValidator.readOptionalObject(
                    json, key, EnumHelper.CREATOR, env.logger(), env
                ) as AnchorSpec?
                result ?: DefaultValues.ANCHOR_DEFAULT_VALUE
            }

            19 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                FieldValidator.readOptionalObject(json, key, RangeSpec.CREATOR, env.logger(), env) as RangeSpec?
            }

            20 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                FieldValidator.readOptionalList(json, key, ArrayParser.CREATOR, env.logger(), env)
            }

            21 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // As in branch 18, a null PivotSpec read is replaced by PIVOT_DEFAULT_VALUE.
                val result = FieldValidator.readOptionalObject(
                    json, key, PivotSpec.CREATOR, env.logger(), env
                ) as PivotSpec?
                result ?: DefaultValuesTwo.PIVOT_DEFAULT_VALUE
            }

            22 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Uses the same creator as branches 6 and 20, but reads a single object and casts
                // it to ArrayParser?.
                FieldValidator.readOptionalObject(json, key, ArrayParser.CREATOR, env.logger(), env) as ArrayParser?
            }

            23 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment

                val function = FontWeight.FROM_STRING
                val logger = env.logger()
                val typeValidator = DefaultValuesTwo.TYPE_HELPER_FONT_WEIGHT

                // Reads a typed expression with neither a validator nor a default; branch 24 does
                // the same for FontFamily.
                FieldValidator.readOptionalTypedExpression(json, key, function, logger, typeValidator)
            }

            24 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment

                val function = FontFamily.FROM_STRING
                val logger = env.logger()
                val typeValidator = DefaultValuesTwo.TYPE_HELPER_FONT_FAMILY

                FieldValidator.readOptionalTypedExpression(json, key, function, logger, typeValidator)
            }

            25 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment

                val type = ValueType.ALIGNMENT
                val validator = DefaultValuesTwo.ALIGNMENT_VALIDATOR
                val logger = env.logger()
                val default = DefaultValuesTwo.ALIGNMENT_DEFAULT_VALUE
                val typeValidator = ParseHelpers.TYPE_HELPER_ALIGNMENT
                // Among the expression branches that have a default, this is the only one whose
                // validator is ALIGNMENT_VALIDATOR rather than ALWAYS_VALID. A null result becomes
                // ALIGNMENT_DEFAULT_VALUE.
                val result = FieldValidator.readOptionalExpression(
                    json, key, type, validator, logger, default, typeValidator
                )
                result ?: default
            }

            26 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Reads one gradient object and casts it to GradientSpec?.
                FieldValidator.readOptionalObject(json, key, ShapeTypes.GRADIENT_CREATOR, env.logger(), env) as GradientSpec?
            }

            27 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Reads a list whose items are built by FILL_CREATOR.
                FieldValidator.readOptionalList(json, key, ShapeTypes.FILL_CREATOR, env.logger(), env)
            }

            28 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                // Reads one SizeUnit object, with no default.
                FieldValidator.readOptionalObject(json, key, SizeUnit.CREATOR, env.logger(), env) as SizeUnit?
            }

            else -> {
                // Runs for offsetParser (index 29) and for any index above 28 or below 0. It reads
                // a long expression checked by OFFSET_VALIDATOR, with no default, so the caller
                // can receive null.
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as ParsingEnvironment
                FieldValidator.readOptionalExpression(
                    json, key, ValueType.LONG, DefaultValuesTwo.OFFSET_VALIDATOR, env.logger(), null, ParseHelpers.TYPE_HELPER_LONG
                )
            }
        }
    }

    /**
     * These are thirty shared instances with indexes 0 to 29, all of arity 3. Behavior follows the
     * index, not the name: colorParser runs branch 7, which reads ListSpec items, and urlParser
     * runs branch 12, the FontStyle list.
     */
    companion object {
        @JvmField val insetsParser = PropertyParser2(3, 0)
        @JvmField val doubleParser = PropertyParser2(3, 1)
        @JvmField val stringParser = PropertyParser2(3, 2)
        @JvmField val longParser = PropertyParser2(3, 3)
        @JvmField val verticalAlignmentParser = PropertyParser2(3, 4)
        @JvmField val horizontalAlignmentParser = PropertyParser2(3, 5)
        @JvmField val listParser = PropertyParser2(3, 6)
        @JvmField val colorParser = PropertyParser2(3, 7)
        @JvmField val shapeParser = PropertyParser2(3, 8)
        @JvmField val sizeParser = PropertyParser2(3, 9)
        @JvmField val borderParser = PropertyParser2(3, 10)
        @JvmField val strokeParser = PropertyParser2(3, 11)
        @JvmField val urlParser = PropertyParser2(3, 12)
        @JvmField val pointParser = PropertyParser2(3, 13)
        @JvmField val transitionParser = PropertyParser2(3, 14)
        @JvmField val animationParser = PropertyParser2(3, 15)
        @JvmField val durationParser = PropertyParser2(3, 16)
        @JvmField val lineStyleParser = PropertyParser2(3, 17)
        @JvmField val anchorParser = PropertyParser2(3, 18)
        @JvmField val rangeParser = PropertyParser2(3, 19)
        @JvmField val arrayParser = PropertyParser2(3, 20)
        @JvmField val pivotParser = PropertyParser2(3, 21)
        @JvmField val valueParser = PropertyParser2(3, 22)
        @JvmField val fontWeightParser = PropertyParser2(3, 23)
        @JvmField val fontFamilyParser = PropertyParser2(3, 24)
        @JvmField val alignmentParser = PropertyParser2(3, 25)
        @JvmField val gradientParser = PropertyParser2(3, 26)
        @JvmField val fillParser = PropertyParser2(3, 27)
        @JvmField val sizeUnitParser = PropertyParser2(3, 28)
        @JvmField val offsetParser = PropertyParser2(3, 29)
    }
}
