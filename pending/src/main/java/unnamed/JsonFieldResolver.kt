/*
 * Provides a set of JSON field readers, one per kind, each invoked with a key, a JSONObject and an
 * EvaluationEnvironment. invoke casts its untyped arguments, then dispatches on kind to one
 * BooleanValidator reader. Each reader gets a parser or creator, usually a validator, a logger and
 * sometimes a default. The companion builds one shared instance per kind, so callers pick a reader
 * by field and never construct one.
 */
package unnamed

import org.json.JSONObject

// Reads one field of a JSON object by key; which field and how it is parsed is chosen by [kind].
class JsonFieldResolver(arity: Int, val kind: Int) : LambdaBase(arity), ActionBlock {
    /**
     * Arguments must arrive in the order key, JSON object, environment; the casts below throw
     * ClassCastException for any other order or type.
     */
    override fun invoke(key: Any, json: Any, env: Any): Any? {
        key as String
        json as JSONObject
        env as EvaluationEnvironment
        // Kind 29, and any kind above 28, falls through to the else branch, which reads an
        // expression list converted by ConverterHolder.FROM_STRING and checked by
        // FieldDefaults.LIST_VALIDATOR.
        return when (kind) {
            // The default is passed to the reader and used again after ?:, so a null read still
            // yields the alignment default; kinds 1, 8, 15, 16, 20 and 23 follow this pattern.
            0 -> BooleanValidator.readOptionalExpression(json, key, HorizontalAlignment.FROM_STRING, BooleanValidator.ALWAYS_VALID, env.logger, FieldDefaults.HORIZONTAL_ALIGNMENT_DEFAULT, FieldDefaults.TYPE_HELPER_HORIZONTAL_ALIGNMENT) ?: FieldDefaults.HORIZONTAL_ALIGNMENT_DEFAULT
            1 -> BooleanValidator.readOptionalExpression(json, key, VerticalAlignment.FROM_STRING, BooleanValidator.ALWAYS_VALID, env.logger, FieldDefaults.VERTICAL_ALIGNMENT_DEFAULT, FieldDefaults.TYPE_HELPER_VERTICAL_ALIGNMENT) ?: FieldDefaults.VERTICAL_ALIGNMENT_DEFAULT
            2 -> BooleanValidator.readOptionalList(json, key, DisappearAction.CREATOR, env.logger, env)
            // Kinds 3, 12 and 21 are identical Action2 list readers, as are 13 and 14, 17 and 18,
            // and 27 and 28; editing one branch leaves its twins unchanged.
            3 -> BooleanValidator.readOptionalList(json, key, Action2.CREATOR, env.logger, env)
            4 -> BooleanValidator.readOptionalList(json, key, SizeParser.ITEM_CREATOR, env.logger, env)
            5 -> BooleanValidator.readOptionalList(json, key, SizeParser.ENTRY_CREATOR, env.logger, env)
            6 -> BooleanValidator.readOptional(json, key, SizeParser.CREATOR, env.logger, env)
            // Unlike kind 6, a null read here becomes NESTED_OBJECT_DEFAULT.
            7 -> BooleanValidator.readOptional(json, key, ColorParser.CREATOR, env.logger, env) ?: FieldDefaults.NESTED_OBJECT_DEFAULT
            8 -> BooleanValidator.readOptionalExpression(json, key, ColorFormatter.ANY_TO_BOOLEAN, BooleanValidator.ALWAYS_VALID, env.logger, FieldDefaults.FLAG_DEFAULT, TypeHelpers.TYPE_HELPER_BOOLEAN) ?: FieldDefaults.FLAG_DEFAULT
            // The logger comes from PathBuilderFactory.requireLogger, given json and env with
            // their names, rather than from env.logger.
            9 -> BooleanValidator.readOptionalValue(json, key, PathBuilderFactory.requireLogger(json, "json", env, "env"))
            // Kind 10 calls readExpression, not an optional reader, with no default and no ?:
            // fallback.
            10 -> BooleanValidator.readExpression(json, key, ColorFormatter.STRING_TO_URI, BooleanValidator.ALWAYS_VALID, env.logger, TypeHelpers.TYPE_HELPER_URI)
            11 -> BooleanValidator.readOptional(json, key, ColorParser.NESTED_CREATOR, env.logger, env)
            12 -> BooleanValidator.readOptionalList(json, key, Action2.CREATOR, env.logger, env)
            13 -> BooleanValidator.readOptional(json, key, EdgeInsets2.CREATOR, env.logger, env)
            14 -> BooleanValidator.readOptional(json, key, EdgeInsets2.CREATOR, env.logger, env)
            15 -> BooleanValidator.readOptionalExpression(json, key, ColorFormatter.STRING_TO_COLOR, BooleanValidator.ALWAYS_VALID, env.logger, FieldDefaults.COLOR_DEFAULT, TypeHelpers.TYPE_HELPER_COLOR) ?: FieldDefaults.COLOR_DEFAULT
            16 -> BooleanValidator.readOptionalExpression(json, key, ColorFormatter.ANY_TO_BOOLEAN, BooleanValidator.ALWAYS_VALID, env.logger, FieldDefaults.SECOND_FLAG_DEFAULT, TypeHelpers.TYPE_HELPER_BOOLEAN) ?: FieldDefaults.SECOND_FLAG_DEFAULT
            17 -> BooleanValidator.readOptionalRawExpression(json, key, PathBuilderFactory.requireLogger(json, "json", env, "env"))
            18 -> BooleanValidator.readOptionalRawExpression(json, key, PathBuilderFactory.requireLogger(json, "json", env, "env"))
            // Passes null as the default with no ?: fallback, so this kind can return null; values
            // go through INT_VALIDATOR.
            19 -> BooleanValidator.readOptionalExpression(json, key, ColorFormatter.NUMBER_TO_INT, FieldDefaults.INT_VALIDATOR, env.logger, null, TypeHelpers.TYPE_HELPER_INT)
            20 -> BooleanValidator.readOptionalExpression(json, key, ContentScale.FROM_STRING, BooleanValidator.ALWAYS_VALID, env.logger, FieldDefaults.CONTENT_SCALE_DEFAULT, FieldDefaults.TYPE_HELPER_CONTENT_SCALE) ?: FieldDefaults.CONTENT_SCALE_DEFAULT
            21 -> BooleanValidator.readOptionalList(json, key, Action2.CREATOR, env.logger, env)
            // Unlike kind 15, this color read has neither validator nor default.
            22 -> BooleanValidator.readNullableExpression(json, key, ColorFormatter.STRING_TO_COLOR, env.logger, TypeHelpers.TYPE_HELPER_COLOR)
            23 -> BooleanValidator.readOptionalExpression(json, key, ContentAlignment.FROM_STRING, BooleanValidator.ALWAYS_VALID, env.logger, FieldDefaults.CONTENT_ALIGNMENT_DEFAULT, FieldDefaults.TYPE_HELPER_CONTENT_ALIGNMENT) ?: FieldDefaults.CONTENT_ALIGNMENT_DEFAULT
            24 -> BooleanValidator.readOptionalList(json, key, DoubleParser.CREATOR, env.logger, env)
            25 -> BooleanValidator.readOptional(json, key, Transform.CREATOR, env.logger, env)
            26 -> BooleanValidator.readOptional(json, key, CommonParsers.CREATOR, env.logger, env)
            27 -> BooleanValidator.readOptional(json, key, CommonParsers.ITEM_CREATOR, env.logger, env)
            28 -> BooleanValidator.readOptional(json, key, CommonParsers.ITEM_CREATOR, env.logger, env)
            else -> BooleanValidator.readExpressionList(json, key, ConverterHolder.FROM_STRING, FieldDefaults.LIST_VALIDATOR, env.logger)
        }
    }

    /**
     * Arity 3 matches the parameters of invoke, and RESOLVER_n always carries kind n; a new kind
     * needs a when branch, or it lands in the else reader.
     */
    companion object {
        @JvmField val RESOLVER_0 = JsonFieldResolver(3, 0)
        @JvmField val RESOLVER_1 = JsonFieldResolver(3, 1)
        @JvmField val RESOLVER_2 = JsonFieldResolver(3, 2)
        @JvmField val RESOLVER_3 = JsonFieldResolver(3, 3)
        @JvmField val RESOLVER_4 = JsonFieldResolver(3, 4)
        @JvmField val RESOLVER_5 = JsonFieldResolver(3, 5)
        @JvmField val RESOLVER_6 = JsonFieldResolver(3, 6)
        @JvmField val RESOLVER_7 = JsonFieldResolver(3, 7)
        @JvmField val RESOLVER_8 = JsonFieldResolver(3, 8)
        @JvmField val RESOLVER_9 = JsonFieldResolver(3, 9)
        @JvmField val RESOLVER_10 = JsonFieldResolver(3, 10)
        @JvmField val RESOLVER_11 = JsonFieldResolver(3, 11)
        @JvmField val RESOLVER_12 = JsonFieldResolver(3, 12)
        @JvmField val RESOLVER_13 = JsonFieldResolver(3, 13)
        @JvmField val RESOLVER_14 = JsonFieldResolver(3, 14)
        @JvmField val RESOLVER_15 = JsonFieldResolver(3, 15)
        @JvmField val RESOLVER_16 = JsonFieldResolver(3, 16)
        @JvmField val RESOLVER_17 = JsonFieldResolver(3, 17)
        @JvmField val RESOLVER_18 = JsonFieldResolver(3, 18)
        @JvmField val RESOLVER_19 = JsonFieldResolver(3, 19)
        @JvmField val RESOLVER_20 = JsonFieldResolver(3, 20)
        @JvmField val RESOLVER_21 = JsonFieldResolver(3, 21)
        @JvmField val RESOLVER_22 = JsonFieldResolver(3, 22)
        @JvmField val RESOLVER_23 = JsonFieldResolver(3, 23)
        @JvmField val RESOLVER_24 = JsonFieldResolver(3, 24)
        @JvmField val RESOLVER_25 = JsonFieldResolver(3, 25)
        @JvmField val RESOLVER_26 = JsonFieldResolver(3, 26)
        @JvmField val RESOLVER_27 = JsonFieldResolver(3, 27)
        @JvmField val RESOLVER_28 = JsonFieldResolver(3, 28)
        @JvmField val RESOLVER_29 = JsonFieldResolver(3, 29)
    }
}
