/*
 * Reads one field from a JSON object by key, and the index fixed at construction decides how.
 * invoke switches on that index, and most branches hand the json, the key and an error reporter
 * from env to a BooleanValidator helper. Each branch pairs that helper with its own converter,
 * creator, validator or type helper. Some branches put a fixed default in place of a null result.
 * The companion object holds one shared instance for each index from 0 to 29, so callers pick a
 * parser by constant and pass it where a three-argument function is expected.
 */
package unnamed

import org.json.JSONObject

/**
 * The 3 given to AbstractLambda matches the three parameters that invoke takes from Function3.
 */
class JsonFieldParser(val index: Int) : AbstractLambda(3), Function3<String, JSONObject, EvaluationEnvironment, Any?> {

    override fun invoke(key: String, json: JSONObject, env: EvaluationEnvironment): Any? {
        // The index selects the branch. 29 and any value outside 0 to 28, negatives included,
        // reach the else branch, so DEFAULT_PARSER always takes it.
        return when (index) {
            // Branches 0, 1 and 28 build their error reporter from json and env together with the
            // names "json" and "env", while the other branches use env.errorReporter().
            0 -> BooleanValidator.stringField(json, key, PathBuilderFactory.createErrorReporter(json, "json", env, "env"))
            1 -> {
                val errorReporter = PathBuilderFactory.createErrorReporter(json, "json", env, "env")
                val typeValidator = TypeHelpers.BOOLEAN_TYPE
                BooleanValidator.requiredField(json, key, errorReporter)
            }
            2 -> BooleanValidator.valueField(
                json, key, ValueType.STRING_CONVERTER, DefaultValues.ENUM_FIELD_VALIDATOR,
                env.errorReporter(), null, TypeHelpers.STRING_TYPE
            )
            // List branches (3, 6, 12, 13, 14, 22, 25, 26) pass their creator and env on to
            // listField and return its result with no default applied.
            3 -> BooleanValidator.listField(json, key, Action2.CREATOR, env.errorReporter(), env)
            4 -> {
                // Wherever optionalField returns null here, this branch returns
                // DefaultValues.SHAPE_DEFAULT instead, and branches 5 and 17 do the same with
                // their own defaults.
                val parsed = BooleanValidator.optionalField(json, key, ColorParser.SHAPE_CREATOR, env.errorReporter(), env)
                parsed ?: DefaultValues.SHAPE_DEFAULT
            }
            5 -> {
                val parsed = BooleanValidator.optionalField(json, key, ActionModel.CREATOR, env.errorReporter(), env)
                parsed ?: DefaultValues.ACTION_DEFAULT
            }
            6 -> BooleanValidator.listField(json, key, DoubleParser.CREATOR, env.errorReporter(), env)
            7 -> BooleanValidator.optionalField(json, key, Transform.CREATOR, env.errorReporter(), env)
            8 -> BooleanValidator.optionalField(json, key, CommonParsers.ENTITY_SIZE_CREATOR, env.errorReporter(), env)
            9 -> BooleanValidator.optionalField(json, key, CommonParsers.FILTER_CREATOR, env.errorReporter(), env)
            // Branches 9 and 10 take identical steps with CommonParsers.FILTER_CREATOR, so
            // FILTER_PARSER and FILTER_PARSER_ALT behave alike.
            10 -> BooleanValidator.optionalField(json, key, CommonParsers.FILTER_CREATOR, env.errorReporter(), env)
            11 -> {
                BooleanValidator.convertedField<String, Any?>(
                    json, key, ConverterHolder.FROM_STRING,
                    DefaultValues.FONT_STYLE_VALIDATOR, env.errorReporter()
                )
            }
            12 -> BooleanValidator.listField(json, key, IntParser.CREATOR, env.errorReporter(), env)
            13 -> BooleanValidator.listField(json, key, BoolParser.CREATOR, env.errorReporter(), env)
            14 -> BooleanValidator.listField(json, key, StringParser.CREATOR, env.errorReporter(), env)
            15 -> BooleanValidator.optionalField(json, key, StringParser.CREATOR, env.errorReporter(), env)
            16 -> {
                // DefaultValues.BORDER_DEFAULT goes into valueField as its default argument, and
                // after the call it is also the fallback when the result is still null.
                val converted = BooleanValidator.valueField(
                    json, key, BorderConverter.FROM_STRING,
                    BooleanValidator.DEFAULT_VALUE, env.errorReporter(), DefaultValues.BORDER_DEFAULT, DefaultValues.BORDER_TYPE_HELPER
                )
                converted ?: DefaultValues.BORDER_DEFAULT
            }
            17 -> {
                val parsed = BooleanValidator.optionalField(json, key, ColorParser.ANCHOR_CREATOR, env.errorReporter(), env)
                parsed ?: DefaultValues.ANCHOR_DEFAULT
            }
            18 -> BooleanValidator.optionalField(json, key, AccessibilityDescriptor.CREATOR, env.errorReporter(), env)
            19 -> {
                // Branches 19 and 20 differ only in the converter and type helper handed to
                // stringConvertedField.
                BooleanValidator.stringConvertedField(json, key, FontWeightConverter.FROM_STRING, env.errorReporter(), ParserDefaults.FONT_WEIGHT_TYPE_HELPER)
            }
            20 -> {
                BooleanValidator.stringConvertedField(json, key, FontFamilyConverter.FROM_STRING, env.errorReporter(), ParserDefaults.FONT_FAMILY_TYPE_HELPER)
            }
            21 -> {
                // Here and in the else branch, the default passed to valueField also replaces a
                // null result. For example, index 29 returns ParserDefaults.FALLBACK_DEFAULT
                // whenever valueField yields null.
                val value = BooleanValidator.valueField(
                    json, key, ValueType.DEFAULT_CONVERTER, ParserDefaults.VALUE_VALIDATOR,
                    env.errorReporter(), ParserDefaults.VALUE_DEFAULT, TypeHelpers.DEFAULT_TYPE
                )
                value ?: ParserDefaults.VALUE_DEFAULT
            }
            22 -> BooleanValidator.listField(json, key, CommonParsers.SHAPE_TYPE_CREATOR, env.errorReporter(), env)
            23 -> BooleanValidator.optionalField(json, key, SizeUnit.CREATOR, env.errorReporter(), env)
            24 -> BooleanValidator.valueField(
                json, key, ValueType.STRING_CONVERTER, ParserDefaults.COLOR_VALUE_VALIDATOR,
                env.errorReporter(), null, TypeHelpers.STRING_TYPE
            )
            25 -> BooleanValidator.listField(json, key, DisappearAction.CREATOR, env.errorReporter(), env)
            26 -> BooleanValidator.listField(json, key, SizeParser.SIZE_CREATOR, env.errorReporter(), env)
            27 -> BooleanValidator.optionalField(json, key, SizeParser.FOCUS_CREATOR, env.errorReporter(), env)
            28 -> {
                // Branch 28 repeats the steps of branch 1, so BOOLEAN_PARSER and
                // STRING_KEY_PARSER_ALT read a field the same way.
                val errorReporter2 = PathBuilderFactory.createErrorReporter(json, "json", env, "env")
                val typeValidator2 = TypeHelpers.BOOLEAN_TYPE
                BooleanValidator.requiredField(json, key, errorReporter2)
            }
            else -> {
                val value = BooleanValidator.valueField(
                    json, key, ValueType.STRING_CONVERTER, ParserDefaults.FALLBACK_VALIDATOR,
                    env.errorReporter(), ParserDefaults.FALLBACK_DEFAULT, TypeHelpers.STRING_TYPE
                )
                value ?: ParserDefaults.FALLBACK_DEFAULT
            }
        }
    }

    /**
     * Only the index decides behavior, not the constant's name. For example, COLOR_PARSER is index
     * 15 and reads through optionalField with StringParser.CREATOR, and FONT_STYLE_PARSER is index
     * 11 and uses convertedField with ConverterHolder.FROM_STRING.
     */
    companion object {
        val STRING_KEY_PARSER = JsonFieldParser(0)
        val STRING_KEY_PARSER_ALT = JsonFieldParser(1)
        val ENUM_FIELD_PARSER = JsonFieldParser(2)
        val OBJECT_FIELD_PARSER = JsonFieldParser(3)
        val SHAPE_PARSER = JsonFieldParser(4)
        val ACTION_PARSER = JsonFieldParser(5)
        val DOUBLE_LIST_PARSER = JsonFieldParser(6)
        val TRANSFORM_PARSER = JsonFieldParser(7)
        val ENTITY_SIZE_PARSER = JsonFieldParser(8)
        val FILTER_PARSER = JsonFieldParser(9)
        val FILTER_PARSER_ALT = JsonFieldParser(10)
        val FONT_STYLE_PARSER = JsonFieldParser(11)
        val INT_PARSER = JsonFieldParser(12)
        val BOOL_PARSER = JsonFieldParser(13)
        val STRING_PARSER = JsonFieldParser(14)
        val COLOR_PARSER = JsonFieldParser(15)
        val BORDER_PARSER = JsonFieldParser(16)
        val ANCHOR_PARSER = JsonFieldParser(17)
        val ACCESSIBILITY_PARSER = JsonFieldParser(18)
        val FONT_WEIGHT_PARSER = JsonFieldParser(19)
        val FONT_FAMILY_PARSER = JsonFieldParser(20)
        val VALUE_PARSER = JsonFieldParser(21)
        val SHAPE_TYPE_PARSER = JsonFieldParser(22)
        val SIZE_UNIT_PARSER = JsonFieldParser(23)
        val COLOR_VALUE_PARSER = JsonFieldParser(24)
        val DISAPPEAR_PARSER = JsonFieldParser(25)
        val SIZE_PARSER = JsonFieldParser(26)
        val FOCUS_PARSER = JsonFieldParser(27)
        val BOOLEAN_PARSER = JsonFieldParser(28)
        val DEFAULT_PARSER = JsonFieldParser(29)
    }
}
