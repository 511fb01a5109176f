/*
 * Reads one field, named by key, from a JSONObject and returns the parsed value, acting as a
 * three-argument function of key, object and EvaluationEnvironment. Each instance is fixed at
 * construction to one branch: when kind is 0 or more, readByKind picks a FieldValidator read;
 * otherwise index picks a BooleanValidator read, most of which log through env.getLoggerFactory().
 * The companion object holds shared instances for both tables. This class declares no mutable
 * fields, so a single instance can serve many calls. Some branches replace a null result with a
 * default value, while others return whatever the read gives, null included.
 */
package unnamed

import org.json.JSONObject

/**
 * arity is only handed to LambdaBase, and every companion instance passes 3, matching the three
 * parameters of invoke. kind defaults to -1, and any kind of 0 or more makes index irrelevant,
 * which is why the second-table instances pass -1 for index.
 */
class JsonFieldReader(arity: Int, @JvmField val index: Int, @JvmField val kind: Int = -1) :
    LambdaBase(arity), TriFunction<String, JSONObject, EvaluationEnvironment, Any?> {
    /**
     * The result is whatever the chosen read returns: an object, list, expression or plain value,
     * null when the read yields nothing and the branch has no fallback, or the branch's default.
     * Nothing here catches exceptions, so a failing read or a failed cast in readByKind reaches
     * the caller.
     */
    override fun invoke(key: String, json: JSONObject, env: EvaluationEnvironment): Any? {
        // The readers of the second table (built with a kind) read by it.
        if (kind >= 0) return readByKind(key, json, env)
        // Indices 0 to 28 have their own branches; any other index, including 29 used by
        // readTextStyle or a negative one, falls to the else branch. Example: JsonFieldReader(3,
        // 29) reads key with AccessibilityDescriptor.CREATOR.
        when (this.index) {
            // Object reads through readOptional pass env twice: its logger factory, and the
            // environment itself as the last argument.
            0 -> return BooleanValidator.readOptional(
                json,
                key,
                AppearAction.CREATOR,
                env.getLoggerFactory(),
                env
            )
            1 -> {
                val typeHelper = TypeHelpers.TYPE_HELPER_STRING
                // Reads a raw expression with only the logger factory; no converter, validator or
                // default is passed, and no fallback is applied.
                return BooleanValidator.readOptionalExpression(
                    json,
                    key,
                    env.getLoggerFactory()
                )
            }
            // Passes null as the default argument and applies no fallback afterwards, so unlike
            // indices 8, 17, 25, 27 and 28 this branch can return null.
            2 -> return BooleanValidator.readOptionalTypedExpression(
                json,
                key,
                ColorFormatter.BOOLEAN_CONVERTER,
                FieldConstants.ACTION_LIST_VALIDATOR,
                env.getLoggerFactory(),
                null,
                TypeHelpers.TYPE_HELPER_BOOLEAN
            )
            3 -> return BooleanValidator.readOptionalList(
                json,
                key,
                Action2.CREATOR,
                env.getLoggerFactory(),
                env
            )
            // The only list read in this table that goes through readList rather than
            // readOptionalList, and the only list read given a validator, CORNER_RADIUS_VALIDATOR.
            4 -> return BooleanValidator.readList(
                json,
                key,
                WidthConverter.CREATOR,
                FieldConstants.CORNER_RADIUS_VALIDATOR,
                env.getLoggerFactory(),
                env
            )
            // Reads the plain value with the logger factory alone; no creator, converter or
            // environment is involved.
            5 -> return BooleanValidator.readOptionalValue(
                json,
                key,
                env.getLoggerFactory()
            )
            6 -> return BooleanValidator.readOptionalList(
                json,
                key,
                DoubleParser.CREATOR,
                env.getLoggerFactory(),
                env
            )
            7 -> return BooleanValidator.readOptional(
                json,
                key,
                Transform.CREATOR,
                env.getLoggerFactory(),
                env
            )
            // The default is given twice, once to the read and once after it. Example: if the read
            // returns null the caller gets FieldConstants.MARGIN_DEFAULT; a non-null expression is
            // returned unchanged.
            8 -> {
                val expression = BooleanValidator.readOptionalTypedExpression(
                    json,
                    key,
                    TransitionConverter.FROM_STRING,
                    BooleanValidator.DEFAULT_VALIDATOR,
                    env.getLoggerFactory(),
                    FieldConstants.MARGIN_DEFAULT,
                    FieldConstants.MARGIN_TYPE_HELPER
                )
                return if (expression == null) FieldConstants.MARGIN_DEFAULT else expression
            }
            9 -> return BooleanValidator.readOptional(
                json,
                key,
                CommonParsers.SIZE_CREATOR,
                env.getLoggerFactory(),
                env
            )
            // Indices 10 and 11 make the same OFFSET_CREATOR call, while index 9 above uses
            // SIZE_CREATOR.
            10 -> return BooleanValidator.readOptional(
                json,
                key,
                CommonParsers.OFFSET_CREATOR,
                env.getLoggerFactory(),
                env
            )
            11 -> return BooleanValidator.readOptional(
                json,
                key,
                CommonParsers.OFFSET_CREATOR,
                env.getLoggerFactory(),
                env
            )
            // A string is mapped through ConverterHolder.FROM_STRING and checked by
            // COLOR_OVERRIDE_VALIDATOR; there is no default and no environment argument, so null
            // can come back.
            12 -> return BooleanValidator.readOptionalConverted(
                json,
                key,
                ConverterHolder.FROM_STRING,
                FieldConstants.COLOR_OVERRIDE_VALIDATOR,
                env.getLoggerFactory()
            )
            // Indices 13, 14 and 15 differ only in the element creator: IntParser, BoolParser and
            // StringParser.
            13 -> return BooleanValidator.readOptionalList(
                json,
                key,
                IntParser.CREATOR,
                env.getLoggerFactory(),
                env
            )
            14 -> return BooleanValidator.readOptionalList(
                json,
                key,
                BoolParser.CREATOR,
                env.getLoggerFactory(),
                env
            )
            15 -> return BooleanValidator.readOptionalList(
                json,
                key,
                StringParser.CREATOR,
                env.getLoggerFactory(),
                env
            )
            // Same creator as index 15, but read as a single optional object rather than a list.
            16 -> return BooleanValidator.readOptional(
                json,
                key,
                StringParser.CREATOR,
                env.getLoggerFactory(),
                env
            )
            17 -> {
                val expression = BooleanValidator.readOptionalTypedExpression(
                    json,
                    key,
                    AlignmentConverter.FROM_STRING,
                    BooleanValidator.DEFAULT_VALIDATOR,
                    env.getLoggerFactory(),
                    FieldConstants.TEXT_ALIGNMENT_DEFAULT,
                    FieldConstants.TEXT_ALIGNMENT_TYPE_HELPER
                )
                return if (expression == null) FieldConstants.TEXT_ALIGNMENT_DEFAULT else expression
            }
            // A null from readOptional is replaced by FieldConstants.STROKE_STYLE_DEFAULT; the
            // default is not passed to the read itself.
            18 -> {
                val value = BooleanValidator.readOptional(
                    json,
                    key,
                    ColorParser.CREATOR,
                    env.getLoggerFactory(),
                    env
                )
                return if (value == null) FieldConstants.STROKE_STYLE_DEFAULT else value
            }
            // Indices 19 and 20 make the same PivotSpec.CREATOR call.
            19 -> return BooleanValidator.readOptional(
                json,
                key,
                PivotSpec.CREATOR,
                env.getLoggerFactory(),
                env
            )
            20 -> return BooleanValidator.readOptional(
                json,
                key,
                PivotSpec.CREATOR,
                env.getLoggerFactory(),
                env
            )
            21 -> return BooleanValidator.readOptional(
                json,
                key,
                DisappearAction.CREATOR,
                env.getLoggerFactory(),
                env
            )
            // The only branch of this table that uses neither the logger factory nor the
            // environment; it passes only READ_VALIDATOR.
            22 -> return BooleanValidator.read(
                json,
                key,
                BooleanValidator.READ_VALIDATOR
            )
            // Same call as index 3.
            23 -> return BooleanValidator.readOptionalList(
                json,
                key,
                Action2.CREATOR,
                env.getLoggerFactory(),
                env
            )
            // The fallback comes from DefaultValues rather than FieldConstants, and
            // GRADIENT_DEFAULT is applied only after the read, not passed into it.
            24 -> {
                val value = BooleanValidator.readOptional(
                    json,
                    key,
                    ActionModel.CREATOR,
                    env.getLoggerFactory(),
                    env
                )
                return if (value == null) DefaultValues.GRADIENT_DEFAULT else value
            }
            // Same boolean converter and type helper as index 2, but with
            // DefaultValues.ALIGNMENT_VALIDATOR and ALIGNMENT_DEFAULT, which is passed to the read
            // and applied again on null.
            25 -> {
                val expression = BooleanValidator.readOptionalTypedExpression(
                    json,
                    key,
                    ColorFormatter.BOOLEAN_CONVERTER,
                    DefaultValues.ALIGNMENT_VALIDATOR,
                    env.getLoggerFactory(),
                    DefaultValues.ALIGNMENT_DEFAULT,
                    TypeHelpers.TYPE_HELPER_BOOLEAN
                )
                return if (expression == null) DefaultValues.ALIGNMENT_DEFAULT else expression
            }
            // Uses readExpression, not the optional variant, with no default and no fallback, so
            // its result reaches the caller unchanged.
            26 -> return BooleanValidator.readExpression(
                json,
                key,
                ColorFormatter.COLOR_CONVERTER,
                BooleanValidator.DEFAULT_VALIDATOR,
                env.getLoggerFactory(),
                TypeHelpers.TYPE_HELPER_COLOR
            )
            // Length.FROM_STRING converts the string; default and type helper come from
            // ColorDefaults, and RADIAL_GRADIENT_DEFAULT replaces a null result.
            27 -> {
                val expression = BooleanValidator.readOptionalTypedExpression(
                    json,
                    key,
                    Length.FROM_STRING,
                    BooleanValidator.DEFAULT_VALIDATOR,
                    env.getLoggerFactory(),
                    ColorDefaults.RADIAL_GRADIENT_DEFAULT,
                    ColorDefaults.RADIAL_GRADIENT_TYPE_HELPER
                )
                return if (expression == null) ColorDefaults.RADIAL_GRADIENT_DEFAULT else expression
            }
            // Rect converter checked by PIVOT_VALIDATOR; PIVOT_DEFAULT is passed to the read and
            // also substituted when the read returns null.
            28 -> {
                val expression = BooleanValidator.readOptionalTypedExpression(
                    json,
                    key,
                    ColorFormatter.RECT_CONVERTER,
                    ColorDefaults.PIVOT_VALIDATOR,
                    env.getLoggerFactory(),
                    ColorDefaults.PIVOT_DEFAULT,
                    TypeHelpers.TYPE_HELPER_RECT
                )
                return if (expression == null) ColorDefaults.PIVOT_DEFAULT else expression
            }
            else -> return BooleanValidator.readOptional(
                json,
                key,
                AccessibilityDescriptor.CREATOR,
                env.getLoggerFactory(),
                env
            )
        }
    }

    /**
     * Second-table dispatch, reached only from invoke when kind is 0 or more. Most branches report
     * through environment.errorReporter(); kinds 8, 15 and 16 build a reporter with
     * PathBuilderFactory.reporterFor instead.
     */
    private fun readByKind(key: String, json: JSONObject, environment: EvaluationEnvironment): Any? =
        when (kind) {
            // The elvis operator applies FONT_WEIGHT_DEFAULT when the read returns null, on top of
            // passing it to the read; kinds 1, 13, 14 and 18 follow the same pattern.
            0 -> FieldValidator.readOptionalExpression(
                json,
                key,
                FontWeightKind.FROM_STRING,
                FieldValidator.ALWAYS_VALID,
                environment.errorReporter(),
                DefaultValuesTwo.FONT_WEIGHT_DEFAULT,
                DefaultValuesTwo.FONT_WEIGHT_VALIDATOR,
            ) ?: DefaultValuesTwo.FONT_WEIGHT_DEFAULT
            1 -> FieldValidator.readOptionalExpression(
                json,
                key,
                FontFamilyKind.FROM_STRING,
                FieldValidator.ALWAYS_VALID,
                environment.errorReporter(),
                DefaultValuesTwo.FONT_FAMILY_DEFAULT,
                DefaultValuesTwo.FONT_FAMILY_VALIDATOR,
            ) ?: DefaultValuesTwo.FONT_FAMILY_DEFAULT
            // List reads: kinds 2, 3, 4, 10, 19, 20 and 26 to 28 use readList with an element
            // validator and the environment, and none of them has a fallback.
            2 -> FieldValidator.readList(
                json, key,
                DisappearAction.VALIDATOR,
                environment.errorReporter(),
                environment,
            )
            3 -> FieldValidator.readList(
                json, key,
                Action2.VALIDATOR,
                environment.errorReporter(),
                environment,
            )
            4 -> FieldValidator.readList(
                json, key,
                SizeParser.VALIDATOR,
                environment.errorReporter(),
                environment,
            )
            // A cast to a nullable type lets null through, but a non-null value of another type
            // throws ClassCastException; kinds 5, 7, 8, 9, 11, 12, 21 to 24 and the else branch
            // cast this way.
            5 -> FieldValidator.readOptional(
                json, key,
                SizeParser.SIZE_VALIDATOR,
                environment.errorReporter(),
                environment,
            ) as Focus?
            6 -> FieldValidator.readExpression(
                json, key,
                ColorFormatter.URI,
                FieldValidator.ALWAYS_VALID,
                environment.errorReporter(),
                TypeHelpers.URI,
            )
            // The cast binds before the elvis operator, so a null read becomes
            // DefaultValuesTwo.ANCHOR_DEFAULT, while a non-null value of the wrong type still
            // throws.
            7 -> FieldValidator.readOptional(
                json, key,
                ColorParser.ANCHOR,
                environment.errorReporter(),
                environment,
            ) as BaseValueHolder? ?: DefaultValuesTwo.ANCHOR_DEFAULT
            // The reporter is built from the json object and the environment, with the labels json
            // and env, rather than taken from environment.errorReporter().
            8 -> FieldValidator.readOptionalValue(
                json, key,
                PathBuilderFactory.reporterFor(json, "json", environment, "env"),
            ) as String?
            9 -> FieldValidator.readOptional(
                json, key,
                ColorParser.LAYOUT,
                environment.errorReporter(),
                environment,
            ) as LayoutProvider?
            10 -> FieldValidator.readList(
                json, key,
                Action2.VALIDATOR,
                environment.errorReporter(),
                environment,
            )
            // Kinds 11 and 12 make the same EdgeInsets2.defaultType call; kinds 23 and 24 likewise
            // share the BORDER_STYLE call.
            11 -> FieldValidator.readOptional(
                json, key,
                EdgeInsets2.defaultType,
                environment.errorReporter(),
                environment,
            ) as EdgeInsets2?
            12 -> FieldValidator.readOptional(
                json, key,
                EdgeInsets2.defaultType,
                environment.errorReporter(),
                environment,
            ) as EdgeInsets2?
            13 -> FieldValidator.readOptionalExpression(
                json,
                key,
                ColorFormatter.COLOR,
                FieldValidator.ALWAYS_VALID,
                environment.errorReporter(),
                DefaultValuesTwo.COLOR_DEFAULT,
                TypeHelpers.COLOR,
            ) ?: DefaultValuesTwo.COLOR_DEFAULT
            // Boolean expression with BOOLEAN_DEFAULT as both the read's default and the fallback.
            14 -> FieldValidator.readOptionalExpression(
                json,
                key,
                ColorFormatter.BOOLEAN,
                FieldValidator.ALWAYS_VALID,
                environment.errorReporter(),
                DefaultValuesTwo.BOOLEAN_DEFAULT,
                TypeHelpers.BOOLEAN,
            ) ?: DefaultValuesTwo.BOOLEAN_DEFAULT
            // Kinds 15 and 16 make the same readBoolean call with a reporter from
            // PathBuilderFactory, and no default is applied.
            15 -> FieldValidator.readBoolean(
                json, key,
                PathBuilderFactory.reporterFor(json, "json", environment, "env"),
            )
            16 -> FieldValidator.readBoolean(
                json, key,
                PathBuilderFactory.reporterFor(json, "json", environment, "env"),
            )
            // The only expression read in this table with its own validator, ENUM_VALIDATOR, and
            // with a null default; without an elvis it can return null.
            17 -> FieldValidator.readOptionalExpression(
                json,
                key,
                ColorFormatter.ENUM,
                DefaultValuesTwo.ENUM_VALIDATOR,
                environment.errorReporter(),
                null,
                TypeHelpers.ENUM,
            )
            // The explicit type argument fixes the expression type to ImageScaleMode;
            // CONTENT_SCALE_DEFAULT fills in on null.
            18 -> FieldValidator.readOptionalExpression<ImageScaleMode>(
                json,
                key,
                ImageScaleMode.FROM_STRING,
                FieldValidator.ALWAYS_VALID,
                environment.errorReporter(),
                DefaultValuesTwo.CONTENT_SCALE_DEFAULT,
                DefaultValuesTwo.CONTENT_SCALE_VALIDATOR,
            ) ?: DefaultValuesTwo.CONTENT_SCALE_DEFAULT
            19 -> FieldValidator.readList(
                json, key,
                Action2.VALIDATOR,
                environment.errorReporter(),
                environment,
            )
            20 -> FieldValidator.readList(
                json, key,
                DoubleParser.VALIDATOR,
                environment.errorReporter(),
                environment,
            )
            21 -> FieldValidator.readOptional(
                json, key,
                Transform.FACTORY,
                environment.errorReporter(),
                environment,
            ) as Transform?
            22 -> FieldValidator.readOptional(
                json, key,
                CommonParsers.ENTITY,
                environment.errorReporter(),
                environment,
            ) as EntityModel?
            23 -> FieldValidator.readOptional(
                json, key,
                CommonParsers.BORDER_STYLE,
                environment.errorReporter(),
                environment,
            ) as FilterModel?
            24 -> FieldValidator.readOptional(
                json, key,
                CommonParsers.BORDER_STYLE,
                environment.errorReporter(),
                environment,
            ) as FilterModel?
            25 -> FieldValidator.readEnum(
                json, key,
                ConverterHolder.FROM_STRING,
                DefaultValuesTwo.FONT_STYLE_DEFAULT,
                environment.errorReporter(),
            )
            // Kinds 26, 27 and 28 are list reads that differ only in the element validator:
            // IntParser, BoolParser and StringParser.
            26 -> FieldValidator.readList(
                json, key,
                IntParser.VALIDATOR,
                environment.errorReporter(),
                environment,
            )
            27 -> FieldValidator.readList(
                json, key,
                BoolParser.VALIDATOR,
                environment.errorReporter(),
                environment,
            )
            28 -> FieldValidator.readList(
                json, key,
                StringParser.VALIDATOR,
                environment.errorReporter(),
                environment,
            )
            else -> FieldValidator.readOptional(
                json, key,
                StringParser.VALIDATOR,
                environment.errorReporter(),
                environment,
            ) as StringParser?
        }

    /**
     * First-table instances use indices 0 to 29 with the default kind of -1; index 29 has no
     * branch of its own and takes the else path in invoke.
     */
    companion object {
        @JvmField val readContainer: JsonFieldReader = JsonFieldReader(3, 0)
        @JvmField val readAction: JsonFieldReader = JsonFieldReader(3, 1)
        @JvmField val readActionList: JsonFieldReader = JsonFieldReader(3, 2)
        @JvmField val readBorder: JsonFieldReader = JsonFieldReader(3, 3)
        @JvmField val readCornerRadius: JsonFieldReader = JsonFieldReader(3, 4)
        @JvmField val readFontFamily: JsonFieldReader = JsonFieldReader(3, 5)
        @JvmField val readTextMetrics: JsonFieldReader = JsonFieldReader(3, 6)
        @JvmField val readPadding: JsonFieldReader = JsonFieldReader(3, 7)
        @JvmField val readMargin: JsonFieldReader = JsonFieldReader(3, 8)
        @JvmField val readSize: JsonFieldReader = JsonFieldReader(3, 9)
        @JvmField val readOffset: JsonFieldReader = JsonFieldReader(3, 10)
        @JvmField val readEdgeInsets: JsonFieldReader = JsonFieldReader(3, 11)
        @JvmField val readColorOverride: JsonFieldReader = JsonFieldReader(3, 12)
        @JvmField val readAnimation: JsonFieldReader = JsonFieldReader(3, 13)
        @JvmField val readTransition: JsonFieldReader = JsonFieldReader(3, 14)
        @JvmField val readTooltip: JsonFieldReader = JsonFieldReader(3, 15)
        @JvmField val readVisibilityAction: JsonFieldReader = JsonFieldReader(3, 16)
        @JvmField val readTextAlignment: JsonFieldReader = JsonFieldReader(3, 17)
        @JvmField val readStrokeStyle: JsonFieldReader = JsonFieldReader(3, 18)
        @JvmField val readFilterList: JsonFieldReader = JsonFieldReader(3, 19)
        @JvmField val readDisappearAction: JsonFieldReader = JsonFieldReader(3, 20)
        @JvmField val readAppearAction: JsonFieldReader = JsonFieldReader(3, 21)
        @JvmField val readImageScale: JsonFieldReader = JsonFieldReader(3, 22)
        @JvmField val readLineStyle: JsonFieldReader = JsonFieldReader(3, 23)
        @JvmField val readGradient: JsonFieldReader = JsonFieldReader(3, 24)
        @JvmField val readAlignment: JsonFieldReader = JsonFieldReader(3, 25)
        @JvmField val readColorExpression: JsonFieldReader = JsonFieldReader(3, 26)
        @JvmField val readRadialGradient: JsonFieldReader = JsonFieldReader(3, 27)
        @JvmField val readPivot: JsonFieldReader = JsonFieldReader(3, 28)
        @JvmField val readTextStyle: JsonFieldReader = JsonFieldReader(3, 29)

        // The second table: Shared instances, one per kind from 0 to 29. Several kinds read in the same way; for example  3, 10 and 19 all read Action2 lists.

        @JvmField
        val FONT_WEIGHT = JsonFieldReader(3, -1, 0)

        @JvmField
        val FONT_FAMILY = JsonFieldReader(3, -1, 1)

        @JvmField
        val DISAPPEAR_ACTIONS = JsonFieldReader(3, -1, 2)

        @JvmField
        val ACTION_LIST = JsonFieldReader(3, -1, 3)

        @JvmField
        val SIZE_LIST = JsonFieldReader(3, -1, 4)

        @JvmField
        val SIZE = JsonFieldReader(3, -1, 5)

        /**
         * Kind 6 is the only readExpression call in readByKind, and it has no default.
         */
        @JvmField
        val URI = JsonFieldReader(3, -1, 6)

        @JvmField
        val ANCHOR = JsonFieldReader(3, -1, 7)

        @JvmField
        val STRING = JsonFieldReader(3, -1, 8)

        @JvmField
        val LAYOUT_PROVIDER = JsonFieldReader(3, -1, 9)

        @JvmField
        val ACTION_LIST_ALT = JsonFieldReader(3, -1, 10)

        @JvmField
        val EDGE_INSETS = JsonFieldReader(3, -1, 11)

        /**
         * Same read as EDGE_INSETS.
         */
        @JvmField
        val EDGE_INSETS_ALT = JsonFieldReader(3, -1, 12)

        @JvmField
        val COLOR_EXPR = JsonFieldReader(3, -1, 13)

        @JvmField
        val BOOLEAN_EXPR = JsonFieldReader(3, -1, 14)

        @JvmField
        val BOOLEAN = JsonFieldReader(3, -1, 15)

        /**
         * Same readBoolean call as BOOLEAN.
         */
        @JvmField
        val BOOLEAN_ALT = JsonFieldReader(3, -1, 16)

        @JvmField
        val ENUM_EXPR = JsonFieldReader(3, -1, 17)

        @JvmField
        val CONTENT_SCALE = JsonFieldReader(3, -1, 18)

        @JvmField
        val ACTION_LIST_ALT2 = JsonFieldReader(3, -1, 19)

        @JvmField
        val LIST = JsonFieldReader(3, -1, 20)

        @JvmField
        val TRANSFORM = JsonFieldReader(3, -1, 21)

        @JvmField
        val ENTITY = JsonFieldReader(3, -1, 22)

        @JvmField
        val BORDER_STYLE = JsonFieldReader(3, -1, 23)

        /**
         * Same read as BORDER_STYLE.
         */
        @JvmField
        val BORDER_STYLE_ALT = JsonFieldReader(3, -1, 24)

        @JvmField
        val FONT_STYLE = JsonFieldReader(3, -1, 25)

        @JvmField
        val INT = JsonFieldReader(3, -1, 26)

        @JvmField
        val BOOL = JsonFieldReader(3, -1, 27)

        /**
         * Kind 28 is a list read with StringParser.VALIDATOR.
         */
        @JvmField
        val COLOR = JsonFieldReader(3, -1, 28)

        /**
         * Kind 29 has no branch in readByKind and takes its else path, an optional read with
         * StringParser.VALIDATOR cast to StringParser?.
         */
        @JvmField
        val COLOR_ALT = JsonFieldReader(3, -1, 29)
    }
}
