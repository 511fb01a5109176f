/*
 * A single Function3 class whose `kind` chooses which property reader runs, with one shared
 * companion instance for each kind from 0 to 29. Every call casts its three arguments to a String
 * key, a JSONObject and an EvaluationEnvironment, then hands them to a BooleanValidator reader
 * together with a converter or parser, a validator and an error reporter chosen for that kind.
 * Some branches replace a null result with a fixed default through `?:`, and the others return
 * whatever the reader returns.
 */
package unnamed

import org.json.JSONObject

/**
 * The arity goes to LambdaBase; every companion instance passes 3, matching the three arguments of
 * invoke.
 */
class PropertyParser(arity: Int, val kind: Int) : LambdaBase(arity),
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Wrong argument types throw ClassCastException before any reading starts. The environment is
     * passed whole to readOptional, readExpressionList and readEnumList, while readValue and
     * readExpression get only its error reporter.
     */
    override fun invoke(rawKey: Any?, rawJson: Any?, rawEnv: Any?): Any? {
        // `kind` is a constructor val, so one instance always runs the same branch on every call.
        return when (kind) {

            0 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // A null from readOptional with ColorParser.valueParser is replaced by
                // PropertyDefaults.valueBase, so this kind returns valueBase instead of null.
                BooleanValidator.readOptional(
                    json,
                    key,
                    ColorParser.valueParser,
                    env.errorReporter(),
                    env
                ) ?: PropertyDefaults.valueBase
            }

            1 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Reads a list with colorsListValidator and the color type helper; there is no
                // fallback, so the reader's result comes back as is.
                BooleanValidator.readExpressionList(
                    json,
                    key,
                    PropertyDefaults.colorsListValidator,
                    env.errorReporter(),
                    env,
                    TypeHelpers.TYPE_HELPER_COLOR
                )
            }

            2 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Same shape as kind 0, but it parses with eventParser and falls back to
                // eventBase.
                BooleanValidator.readOptional(
                    json,
                    key,
                    ColorParser.eventParser,
                    env.errorReporter(),
                    env
                ) ?: PropertyDefaults.eventBase
            }

            3 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // readValue takes no environment, only the error reporter, and converts with
                // stringToColor under the color type helper; there is no fallback.
                BooleanValidator.readValue(
                    json,
                    key,
                    ColorFormatter.stringToColor,
                    env.errorReporter(),
                    TypeHelpers.TYPE_HELPER_COLOR
                )
            }

            4 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Kinds 4, 5 and 6 all parse with ActionModel.parser and differ only in their
                // fallback: defaultActionA, B and C respectively.
                BooleanValidator.readOptional(
                    json,
                    key,
                    ActionModel.parser,
                    env.errorReporter(),
                    env
                ) ?: ActionDefaults.defaultActionA
            }

            5 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                BooleanValidator.readOptional(
                    json,
                    key,
                    ActionModel.parser,
                    env.errorReporter(),
                    env
                ) ?: ActionDefaults.defaultActionB
            }

            6 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                BooleanValidator.readOptional(
                    json,
                    key,
                    ActionModel.parser,
                    env.errorReporter(),
                    env
                ) ?: ActionDefaults.defaultActionC
            }

            7 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Returns the readOptional result with no fallback, so a null from the reader
                // reaches the caller.
                BooleanValidator.readOptional(
                    json,
                    key,
                    BorderStyle.widthConverter,
                    env.errorReporter(),
                    env
                )
            }

            8 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // defaultA is passed to the reader and also used after `?:`, so even a null from
                // the reader ends as defaultA; values are strings checked by validatorA.
                BooleanValidator.readExpression(
                    json,
                    key,
                    ColorFormatter.stringConverter,
                    ExpressionDefaults.validatorA,
                    env.errorReporter(),
                    ExpressionDefaults.defaultA,
                    TypeHelpers.TYPE_HELPER_STRING
                ) ?: ExpressionDefaults.defaultA
            }

            9 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Here ALWAYS_VALID sits in the validator slot and validatorB in the last slot,
                // where the number and string kinds pass a type helper; the result falls back to
                // defaultB.
                BooleanValidator.readExpression(
                    json,
                    key,
                    Border.FROM_STRING,
                    BooleanValidator.ALWAYS_VALID,
                    env.errorReporter(),
                    ExpressionDefaults.defaultB,
                    ExpressionDefaults.validatorB
                ) ?: ExpressionDefaults.defaultB
            }

            10 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Kinds 10, 11 and 12 share numberConverter and the number type helper, and differ
                // only in validator and default: C, D and E in turn.
                BooleanValidator.readExpression(
                    json,
                    key,
                    ColorFormatter.numberConverter,
                    ExpressionDefaults.validatorC,
                    env.errorReporter(),
                    ExpressionDefaults.defaultC,
                    TypeHelpers.TYPE_HELPER_NUMBER
                ) ?: ExpressionDefaults.defaultC
            }

            11 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                BooleanValidator.readExpression(
                    json,
                    key,
                    ColorFormatter.numberConverter,
                    ExpressionDefaults.validatorD,
                    env.errorReporter(),
                    ExpressionDefaults.defaultD,
                    TypeHelpers.TYPE_HELPER_NUMBER
                ) ?: ExpressionDefaults.defaultD
            }

            12 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                BooleanValidator.readExpression(
                    json,
                    key,
                    ColorFormatter.numberConverter,
                    ExpressionDefaults.validatorE,
                    env.errorReporter(),
                    ExpressionDefaults.defaultE,
                    TypeHelpers.TYPE_HELPER_NUMBER
                ) ?: ExpressionDefaults.defaultE
            }

            13 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Same shape as kind 8, with validatorF and defaultF.
                BooleanValidator.readExpression(
                    json,
                    key,
                    ColorFormatter.stringConverter,
                    ExpressionDefaults.validatorF,
                    env.errorReporter(),
                    ExpressionDefaults.defaultF,
                    TypeHelpers.TYPE_HELPER_STRING
                ) ?: ExpressionDefaults.defaultF
            }

            14 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Uses AccessibilityDescriptor.typeSerializer as the parser and has no fallback.
                BooleanValidator.readOptional(
                    json,
                    key,
                    AccessibilityDescriptor.typeSerializer,
                    env.errorReporter(),
                    env
                )
            }

            15 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Kinds 15 and 16 use readValue with a validator from ValueDefaults in the last
                // slot instead of a type helper, and neither has a fallback.
                BooleanValidator.readValue(
                    json,
                    key,
                    FontWeightConverter.FROM_STRING,
                    env.errorReporter(),
                    ValueDefaults.fontWeightValidator
                )
            }

            16 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                BooleanValidator.readValue(
                    json,
                    key,
                    FontFamilyConverter.FROM_STRING,
                    env.errorReporter(),
                    ValueDefaults.fontFamilyValidator
                )
            }

            17 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // A number expression checked by rangeValidator17, with defaultValue17 both passed
                // in and used after `?:`.
                BooleanValidator.readExpression(
                    json,
                    key,
                    ColorFormatter.numberConverter,
                    ValueDefaults.rangeValidator17,
                    env.errorReporter(),
                    ValueDefaults.defaultValue17,
                    TypeHelpers.TYPE_HELPER_NUMBER
                ) ?: ValueDefaults.defaultValue17
            }

            18 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Kinds 18, 21 and 22 all use readEnumList and differ only in the item parser;
                // none has a fallback.
                BooleanValidator.readEnumList(
                    json,
                    key,
                    CommonParsers.itemParser,
                    env.errorReporter(),
                    env
                )
            }

            19 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Border2.parser with no fallback, so a null result is returned.
                BooleanValidator.readOptional(
                    json,
                    key,
                    Border2.parser,
                    env.errorReporter(),
                    env
                )
            }

            20 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // The default passed is null and there is no `?:`, so a missing value can come
                // back as null; kind 28 has the same shape with validator28.
                BooleanValidator.readExpression(
                    json,
                    key,
                    ColorFormatter.stringConverter,
                    ValueDefaults.validator20,
                    env.errorReporter(),
                    null,
                    TypeHelpers.TYPE_HELPER_STRING
                )
            }

            21 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                BooleanValidator.readEnumList(
                    json,
                    key,
                    DisappearAction.itemParser,
                    env.errorReporter(),
                    env
                )
            }

            22 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                BooleanValidator.readEnumList(
                    json,
                    key,
                    SizeParser.itemParser,
                    env.errorReporter(),
                    env
                )
            }

            23 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // SizeParser.parser with no fallback, unlike kind 22, which reads a list with the
                // same class's itemParser.
                BooleanValidator.readOptional(
                    json,
                    key,
                    SizeParser.parser,
                    env.errorReporter(),
                    env
                )
            }

            24 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // The only branch that calls readRequired; it gets no converter and no
                // env.errorReporter(), only a third argument built by errorReporterOf from json
                // and env with the literal labels "json" and "env".
                BooleanValidator.readRequired(
                    json,
                    key,
                    PathBuilderFactory.errorReporterOf(
                        json,
                        "json",
                        env,
                        "env"
                    )
                )
            }

            25 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // A string expression checked by validator25, falling back to defaultValue25.
                BooleanValidator.readExpression(
                    json,
                    key,
                    ColorFormatter.stringConverter,
                    ValueDefaults.validator25,
                    env.errorReporter(),
                    ValueDefaults.defaultValue25,
                    TypeHelpers.TYPE_HELPER_STRING
                ) ?: ValueDefaults.defaultValue25
            }

            26 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Same argument order as kind 9, with Length.FROM_STRING, ALWAYS_VALID in the
                // validator slot and validator26 in the last slot, falling back to defaultValue26.
                BooleanValidator.readExpression(
                    json,
                    key,
                    Length.FROM_STRING,
                    BooleanValidator.ALWAYS_VALID,
                    env.errorReporter(),
                    ValueDefaults.defaultValue26,
                    ValueDefaults.validator26
                ) ?: ValueDefaults.defaultValue26
            }

            27 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Same shape as kind 26, but it converts with FontWeight.FROM_STRING and uses
                // validator27 and defaultValue27.
                BooleanValidator.readExpression(
                    json,
                    key,
                    FontWeight.FROM_STRING,
                    BooleanValidator.ALWAYS_VALID,
                    env.errorReporter(),
                    ValueDefaults.defaultValue27,
                    ValueDefaults.validator27
                ) ?: ValueDefaults.defaultValue27
            }

            28 -> {
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                // Like kind 20: the default is null, there is no fallback, and the check is
                // validator28.
                BooleanValidator.readExpression(
                    json,
                    key,
                    ColorFormatter.stringConverter,
                    ValueDefaults.validator28,
                    env.errorReporter(),
                    null,
                    TypeHelpers.TYPE_HELPER_STRING
                )
            }

            else -> {
                // Reached by kind 29 and by any kind outside 0 to 28, including negatives; it
                // parses with anchorParser and falls back to defaultAnchor.
                val key = rawKey as String
                val json = rawJson as JSONObject
                val env = rawEnv as EvaluationEnvironment

                BooleanValidator.readOptional(
                    json,
                    key,
                    ColorParser.anchorParser,
                    env.errorReporter(),
                    env
                ) ?: ValueDefaults.defaultAnchor
            }
        }
    }

    companion object {
        /**
         * What each instance reads is set only by its kind number in invoke; the property names
         * below do not affect behaviour.
         */
        val optionalStyleFactory = PropertyParser(arity = 3, kind = 0)
        val optionalBackgroundStyle = PropertyParser(arity = 3, kind = 1)
        val colorExpressionList = PropertyParser(arity = 3, kind = 2)
        val optionalTextAlignment = PropertyParser(arity = 3, kind = 3)
        val optionalAnimator = PropertyParser(arity = 3, kind = 4)
        val optionalVisibilityAction = PropertyParser(arity = 3, kind = 5)
        val optionalTransitionTrigger = PropertyParser(arity = 3, kind = 6)
        val requiredOutputColor = PropertyParser(arity = 3, kind = 7)
        val textAlignmentWithDefault = PropertyParser(arity = 3, kind = 8)
        val fontFamilyResolver = PropertyParser(arity = 3, kind = 9)
        val fontWeightResolver = PropertyParser(arity = 3, kind = 10)
        val letterSpacingResolver = PropertyParser(arity = 3, kind = 11)
        val lineHeightResolver = PropertyParser(arity = 3, kind = 12)
        val optionalFontSizeValue = PropertyParser(arity = 3, kind = 13)
        val optionalNumberValue = PropertyParser(arity = 3, kind = 14)
        val optionalShadowStyle = PropertyParser(arity = 3, kind = 15)
        val optionalBorderStyle = PropertyParser(arity = 3, kind = 16)
        val optionalSizeUnit = PropertyParser(arity = 3, kind = 17)
        val optionalEdgeInsets = PropertyParser(arity = 3, kind = 18)
        val optionalImageSource = PropertyParser(arity = 3, kind = 19)
        val optionalGradient = PropertyParser(arity = 3, kind = 20)
        val optionalFilterList = PropertyParser(arity = 3, kind = 21)
        val optionalTooltipTrigger = PropertyParser(arity = 3, kind = 22)
        val optionalActionChain = PropertyParser(arity = 3, kind = 23)
        val optionalVariableTrigger = PropertyParser(arity = 3, kind = 24)
        val optionalSelectionState = PropertyParser(arity = 3, kind = 25)
        val optionalFocusState = PropertyParser(arity = 3, kind = 26)
        val optionalAccessibility = PropertyParser(arity = 3, kind = 27)
        val optionalHoverState = PropertyParser(arity = 3, kind = 28)
        val optionalLayoutMode = PropertyParser(arity = 3, kind = 29)
    }
}
