/*
 * Reads one field of a JSON object by key, with the read strategy chosen by $id, so a single class
 * serves as thirty different readers with the same (key, json, environment) shape. Each branch
 * hands the JSON, the key and the environment's logger to FieldValidator, along with a converter,
 * a validator or an object creator. Some branches fall back to a default with ?: when the read
 * yields null; the others return the read result unchanged. The companion holds one shared
 * instance for each id from 0 to 29, and any id outside 0 to 28 reaches the ListSpec list branch.
 */
package unnamed

import org.json.JSONObject

/**
 * Every companion instance passes arity 3, matching the three parameters of invoke.
 */
class JsonFieldReader2(
    arity: Int,
    @JvmField val `$id`: Int
) : Lambda(arity), Function3<String, JSONObject, ParsingEnvironment, Any?> {

    override fun invoke(
        key: String,
        json: JSONObject,
        env: ParsingEnvironment
    ): Any? = when (`$id`) {

        // The default mode is given both as the read's fallback argument and after ?:, so a null
        // result still yields DEFAULT_MODE_OPTION.
        0 -> {
            FieldValidator.readOptionalExpression(
                json,
                key,
                ModeOption.FROM_STRING,
                FieldValidator.DEFAULT_VALIDATOR,
                env.getLogger(),
                BlockDefaults.DEFAULT_MODE_OPTION,
                BlockDefaults.TYPE_HELPER_MODE_OPTION
            ) ?: BlockDefaults.DEFAULT_MODE_OPTION
        }

        // Uses the same creator as case 19, but falls back to BlockDefaults.DEFAULT_VALUE_SPEC
        // rather than the PropertyDefaults one.
        1 -> FieldValidator.readOptionalObject(json, key, SpecParsers.VALUE_SPEC_CREATOR, env.getLogger(), env)
            ?: BlockDefaults.DEFAULT_VALUE_SPEC

        // No ?: fallback here, so the caller receives whatever readOptionalObject returns,
        // including null.
        2 -> FieldValidator.readOptionalObject(
            json,
            key,
            CBSale.CREATOR,
            env.getLogger(),
            env
        )

        // Cases 3, 16, 23 and 28 make this identical call, so their companion readers behave the
        // same; case 5 reads a single object with the same creator instead of a list.
        3 -> FieldValidator.readList(
            json,
            key,
            MultipartStreamReader.CREATOR,
            env.getLogger(),
            env
        )

        4 -> FieldValidator.readOptionalObject(
            json,
            key,
            PivotSpec.CREATOR,
            env.getLogger(),
            env
        ) ?: PropertyDefaults.DEFAULT_PIVOT

        5 -> FieldValidator.readOptionalObject(
            json,
            key,
            MultipartStreamReader.CREATOR,
            env.getLogger(),
            env
        )

        // Cases 6 and 7 read a plain converted value through readOptionalConverted with a helper,
        // whereas cases 13 and 14 read the same font types as expressions with a default.
        6 -> {
            FieldValidator.readOptionalConverted(
                json,
                key,
                FontWeight.FROM_STRING,
                env.getLogger(),
                PropertyDefaults.FONT_WEIGHT_HELPER
            )
        }

        7 -> {
            FieldValidator.readOptionalConverted(
                json,
                key,
                FontFamily.FROM_STRING,
                env.getLogger(),
                PropertyDefaults.FONT_FAMILY_HELPER
            )
        }

        // The number default is applied twice, as the read's fallback and again after ?:, so this
        // branch does not return null for an absent number.
        8 -> {
            FieldValidator.readOptionalExpression(
                json,
                key,
                ValueType.NUMBER_CONVERTER,
                PropertyDefaults.NUMBER_VALIDATOR,
                env.getLogger(),
                PropertyDefaults.DEFAULT_NUMBER,
                TypeHelpers.TYPE_HELPER_NUMBER
            ) ?: PropertyDefaults.DEFAULT_NUMBER
        }

        9 -> FieldValidator.readList(
            json,
            key,
            CommonParsers.CREATOR,
            env.getLogger(),
            env
        )

        10 -> FieldValidator.readOptionalObject(
            json,
            key,
            SizeUnit.CREATOR,
            env.getLogger(),
            env
        )

        // Unlike cases 12 and 27, this uses readExpression with no default argument and its own
        // required-int validator.
        11 -> {
            FieldValidator.readExpression(
                json,
                key,
                ValueType.NUMBER_TO_INT,
                PropertyDefaults.REQUIRED_INT_VALIDATOR,
                env.getLogger(),
                TypeHelpers.TYPE_HELPER_INT
            )
        }

        // Cases 12 and 27 differ only in their validator; both pass null as the default and have
        // no ?:, so an absent field can give null.
        12 -> {
            FieldValidator.readOptionalExpression(
                json,
                key,
                ValueType.NUMBER_TO_INT,
                PropertyDefaults.FIRST_OPTIONAL_INT_VALIDATOR,
                env.getLogger(),
                null,
                TypeHelpers.TYPE_HELPER_INT
            )
        }

        // Cases 13 and 14 read expressions converted from strings, each with its own type helper
        // and a default used both inside the read and after ?:.
        13 -> {
            FieldValidator.readOptionalExpression(
                json,
                key,
                FontWeight.FROM_STRING,
                FieldValidator.DEFAULT_VALIDATOR,
                env.getLogger(),
                PropertyDefaults.DEFAULT_FONT_WEIGHT,
                PropertyDefaults.TYPE_HELPER_FONT_WEIGHT
            ) ?: PropertyDefaults.DEFAULT_FONT_WEIGHT
        }

        14 -> {
            FieldValidator.readOptionalExpression(
                json,
                key,
                FontFamily.FROM_STRING,
                FieldValidator.DEFAULT_VALIDATOR,
                env.getLogger(),
                PropertyDefaults.DEFAULT_FONT_FAMILY,
                PropertyDefaults.TYPE_HELPER_FONT_FAMILY
            ) ?: PropertyDefaults.DEFAULT_FONT_FAMILY
        }

        15 -> FieldValidator.readList(
            json,
            key,
            DisappearAction.CREATOR,
            env.getLogger(),
            env
        )

        16 -> FieldValidator.readList(
            json,
            key,
            MultipartStreamReader.CREATOR,
            env.getLogger(),
            env
        )

        17 -> FieldValidator.readList(
            json,
            key,
            SizeParser.CREATOR,
            env.getLogger(),
            env
        )

        18 -> FieldValidator.readOptionalObject(
            json,
            key,
            SizeParser.VALUE_CREATOR,
            env.getLogger(),
            env
        )

        // Same creator as case 1, with the PropertyDefaults default value spec as fallback.
        19 -> FieldValidator.readOptionalObject(json, key, SpecParsers.VALUE_SPEC_CREATOR, env.getLogger(), env)
            ?: PropertyDefaults.DEFAULT_VALUE_SPEC

        // The only branch that passes neither a converter nor the environment, just the JSON, the
        // key and the logger.
        20 -> FieldValidator.readString(
            json,
            key,
            env.getLogger()
        )

        21 -> FieldValidator.readList(
            json,
            key,
            BoolParser.CREATOR,
            env.getLogger(),
            env
        )

        22 -> FieldValidator.readOptionalObject(
            json,
            key,
            SpecParsers.LAYOUT_CREATOR,
            env.getLogger(),
            env
        )

        23 -> FieldValidator.readList(
            json,
            key,
            MultipartStreamReader.CREATOR,
            env.getLogger(),
            env
        )

        // Cases 24 and 25 make the same call, so INSETS_READER and SECOND_INSETS_READER behave
        // alike.
        24 -> FieldValidator.readOptionalObject(
            json,
            key,
            InsetsSpec.CREATOR,
            env.getLogger(),
            env
        )

        25 -> FieldValidator.readOptionalObject(
            json,
            key,
            InsetsSpec.CREATOR,
            env.getLogger(),
            env
        )

        26 -> {
            TypeHelpers.TYPE_HELPER_BOOLEAN
            // Returns the boolean or null, with no default applied.
            FieldValidator.readBooleanOrNull(
                json,
                key,
                env.getLogger()
            )
        }

        27 -> FieldValidator.readOptionalExpression(
            json,
            key,
            ValueType.NUMBER_TO_INT,
            PropertyDefaults.SECOND_OPTIONAL_INT_VALIDATOR,
            env.getLogger(),
            null,
            TypeHelpers.TYPE_HELPER_INT
        )

        28 -> FieldValidator.readList(
            json,
            key,
            MultipartStreamReader.CREATOR,
            env.getLogger(),
            env
        )

        else -> FieldValidator.readList(
            json,
            key,
            ListSpec.CREATOR,
            env.getLogger(),
            env
        )
    }

    /**
     * Each constant's name matches the branch its id selects; MODE_OPTION_READER is id 0, and so
     * on up to LIST_SPEC_READER at id 29, which reaches the else branch.
     */
    companion object {
        @JvmField val MODE_OPTION_READER = JsonFieldReader2(3, 0)
        @JvmField val VALUE_SPEC_READER = JsonFieldReader2(3, 1)
        @JvmField val CB_SALE_READER = JsonFieldReader2(3, 2)
        @JvmField val MULTIPART_LIST_READER = JsonFieldReader2(3, 3)
        @JvmField val PIVOT_READER = JsonFieldReader2(3, 4)
        @JvmField val MULTIPART_READER = JsonFieldReader2(3, 5)
        @JvmField val FONT_WEIGHT_VALUE_READER = JsonFieldReader2(3, 6)
        @JvmField val FONT_FAMILY_VALUE_READER = JsonFieldReader2(3, 7)
        @JvmField val NUMBER_READER = JsonFieldReader2(3, 8)
        @JvmField val COMMON_LIST_READER = JsonFieldReader2(3, 9)
        @JvmField val SIZE_UNIT_READER = JsonFieldReader2(3, 10)
        @JvmField val REQUIRED_INT_READER = JsonFieldReader2(3, 11)
        @JvmField val FIRST_OPTIONAL_INT_READER = JsonFieldReader2(3, 12)
        @JvmField val FONT_WEIGHT_READER = JsonFieldReader2(3, 13)
        @JvmField val FONT_FAMILY_READER = JsonFieldReader2(3, 14)
        @JvmField val DISAPPEAR_ACTIONS_READER = JsonFieldReader2(3, 15)
        @JvmField val SECOND_MULTIPART_LIST_READER = JsonFieldReader2(3, 16)
        @JvmField val SIZE_LIST_READER = JsonFieldReader2(3, 17)
        @JvmField val SIZE_VALUE_READER = JsonFieldReader2(3, 18)
        @JvmField val DEFAULTED_VALUE_SPEC_READER = JsonFieldReader2(3, 19)
        @JvmField val STRING_READER = JsonFieldReader2(3, 20)
        @JvmField val BOOL_LIST_READER = JsonFieldReader2(3, 21)
        @JvmField val LAYOUT_SPEC_READER = JsonFieldReader2(3, 22)
        @JvmField val THIRD_MULTIPART_LIST_READER = JsonFieldReader2(3, 23)
        @JvmField val INSETS_READER = JsonFieldReader2(3, 24)
        @JvmField val SECOND_INSETS_READER = JsonFieldReader2(3, 25)
        @JvmField val BOOLEAN_READER = JsonFieldReader2(3, 26)
        @JvmField val SECOND_OPTIONAL_INT_READER = JsonFieldReader2(3, 27)
        @JvmField val FOURTH_MULTIPART_LIST_READER = JsonFieldReader2(3, 28)
        @JvmField val LIST_SPEC_READER = JsonFieldReader2(3, 29)
    }
}
