package unnamed

import org.json.JSONObject

/**
 * Reads one field of a JSON object by key and picks the parser from kind. Arity 3 matches the
 * three parameters of invoke.
 */
class JsonFieldReader(
    arity: Int,
    @JvmField val kind: Int,
) : LambdaBase(arity), (String, JSONObject, EvaluationEnvironment) -> Any? {

    /**
     * Shared instances, one per kind from 0 to 29. Several kinds read in the same way; for example
     * 3, 10 and 19 all read Action2 lists.
     */
    companion object {
        @JvmField
        val FONT_WEIGHT = JsonFieldReader(3, 0)

        @JvmField
        val FONT_FAMILY = JsonFieldReader(3, 1)

        @JvmField
        val DISAPPEAR_ACTIONS = JsonFieldReader(3, 2)

        @JvmField
        val ACTION_LIST = JsonFieldReader(3, 3)

        @JvmField
        val SIZE_LIST = JsonFieldReader(3, 4)

        @JvmField
        val SIZE = JsonFieldReader(3, 5)

        @JvmField
        val URI = JsonFieldReader(3, 6)

        @JvmField
        val ANCHOR = JsonFieldReader(3, 7)

        @JvmField
        val STRING = JsonFieldReader(3, 8)

        @JvmField
        val LAYOUT_PROVIDER = JsonFieldReader(3, 9)

        @JvmField
        val ACTION_LIST_ALT = JsonFieldReader(3, 10)

        @JvmField
        val EDGE_INSETS = JsonFieldReader(3, 11)

        @JvmField
        val EDGE_INSETS_ALT = JsonFieldReader(3, 12)

        @JvmField
        val COLOR_EXPR = JsonFieldReader(3, 13)

        @JvmField
        val BOOLEAN_EXPR = JsonFieldReader(3, 14)

        @JvmField
        val BOOLEAN = JsonFieldReader(3, 15)

        @JvmField
        val BOOLEAN_ALT = JsonFieldReader(3, 16)

        @JvmField
        val ENUM_EXPR = JsonFieldReader(3, 17)

        @JvmField
        val CONTENT_SCALE = JsonFieldReader(3, 18)

        @JvmField
        val ACTION_LIST_ALT2 = JsonFieldReader(3, 19)

        @JvmField
        val LIST = JsonFieldReader(3, 20)

        @JvmField
        val TRANSFORM = JsonFieldReader(3, 21)

        @JvmField
        val ENTITY = JsonFieldReader(3, 22)

        @JvmField
        val BORDER_STYLE = JsonFieldReader(3, 23)

        @JvmField
        val BORDER_STYLE_ALT = JsonFieldReader(3, 24)

        @JvmField
        val FONT_STYLE = JsonFieldReader(3, 25)

        @JvmField
        val INT = JsonFieldReader(3, 26)

        @JvmField
        val BOOL = JsonFieldReader(3, 27)

        @JvmField
        val COLOR = JsonFieldReader(3, 28)

        @JvmField
        val COLOR_ALT = JsonFieldReader(3, 29)
    }

    /**
     * Kind 29, and any kind not matched above, falls to the last branch. Every branch gets a
     * reporter built from the environment.
     */
    override fun invoke(key: String, json: JSONObject, environment: EvaluationEnvironment): Any? =
        when (kind) {
            // A null result is replaced by the font weight default, so this branch never returns
            // null.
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
            // Kinds 2 to 4 return whatever readList yields, with no cast and no default.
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
            // The cast lets a null result through, but a non-null value of another type throws
            // ClassCastException.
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
            // Unlike the other readOptional branches, a null anchor falls back to ANCHOR_DEFAULT.
            7 -> FieldValidator.readOptional(
                json, key,
                ColorParser.ANCHOR,
                environment.errorReporter(),
                environment,
            ) as BaseValueHolder? ?: DefaultValuesTwo.ANCHOR_DEFAULT
            // This branch builds its reporter from json and environment instead of calling
            // errorReporter(). Kinds 15 and 16 do the same.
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
            // Kinds 11 and 12 read EdgeInsets2 in the same way.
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
            // Falls back to BOOLEAN_DEFAULT when the reader returns null.
            14 -> FieldValidator.readOptionalExpression(
                json,
                key,
                ColorFormatter.BOOLEAN,
                FieldValidator.ALWAYS_VALID,
                environment.errorReporter(),
                DefaultValuesTwo.BOOLEAN_DEFAULT,
                TypeHelpers.BOOLEAN,
            ) ?: DefaultValuesTwo.BOOLEAN_DEFAULT
            // Kinds 15 and 16 are the same boolean read.
            15 -> FieldValidator.readBoolean(
                json, key,
                PathBuilderFactory.reporterFor(json, "json", environment, "env"),
            )
            16 -> FieldValidator.readBoolean(
                json, key,
                PathBuilderFactory.reporterFor(json, "json", environment, "env"),
            )
            // This is the only expression branch with a real value check and no default. It passes
            // null as the default, so the result may be null.
            17 -> FieldValidator.readOptionalExpression(
                json,
                key,
                ColorFormatter.ENUM,
                DefaultValuesTwo.ENUM_VALIDATOR,
                environment.errorReporter(),
                null,
                TypeHelpers.ENUM,
            )
            // The explicit type argument fixes the expression type to ImageScaleMode. A null
            // result again falls back to the default.
            18 -> FieldValidator.readOptionalExpression<ImageScaleMode>(
                json,
                key,
                ImageScaleMode.FROM_STRING,
                FieldValidator.ALWAYS_VALID,
                environment.errorReporter(),
                DefaultValuesTwo.CONTENT_SCALE_DEFAULT,
                DefaultValuesTwo.CONTENT_SCALE_VALIDATOR,
            ) ?: DefaultValuesTwo.CONTENT_SCALE_DEFAULT
            // This is the same reader as kinds 3 and 10.
            19 -> FieldValidator.readList(
                json, key,
                Action2.VALIDATOR,
                environment.errorReporter(),
                environment,
            )
            // List branches pass the environment twice: once for its reporter and once as context.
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
}
