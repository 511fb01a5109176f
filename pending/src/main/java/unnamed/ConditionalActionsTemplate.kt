/*
 * Parses an actions list, a boolean condition and an optional mode from JSON when constructed,
 * then either resolves them against raw data into a TransitionSpec or writes them back as JSON.
 * resolve and toJson only read the three parsed fields, so one instance can be resolved repeatedly
 * against different data.
 */
package unnamed

import org.json.JSONObject

class ConditionalActionsTemplate(env: EvaluationEnvironment, json: JSONObject) : JsonSerializable, JsonTemplate<TransitionSpec> {
    /**
     * Kept above the three field readers because Kotlin runs property initializers top to bottom,
     * so a logger declared after them would not yet be set when they run.
     */
    private val logger = env.logger

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): TransitionSpec {
        // Each field resolves under its own JSON key; when resolveOptional gives null for the
        // mode, defaultMode, which wraps ConditionMode.ON_CONDITION, is used instead.
        return TransitionSpec(
            actions.resolveList(env, "actions", rawData, actionsValidator, actionsReader),
            condition.resolveExpression(env, "condition", rawData, conditionReader),
            mode.resolveOptional(env, "mode", rawData, modeReader) ?: defaultMode
        )
    }

    override fun toJson(): JSONObject {
        val result = JSONObject()
        Delays.writeArray(result, "actions", actions)
        Delays.writeExpression(result, "condition", condition)
        Delays.writeEnum(result, "mode", mode, ModeValidation.TO_STRING)
        return result
    }

    val actions = FieldReader.readList(
        json,
        "actions",
        false,
        null,
        ActionTemplate.typedCreator,
        actionsListValidator,
        logger,
        env
    )
    val condition = FieldReader.readExpression(
        json, "condition", false, null, ValueType.TO_BOOLEAN, FieldValidator.DEFAULT, logger, ParseHelpers.BOOLEAN
    )
    val mode = FieldReader.readOptionalExpression(
        json,
        "mode",
        false,
        null,
        ConditionMode.Converter.FROM_STRING,
        FieldValidator.DEFAULT,
        logger,
        modeTypeHelper
    )

    companion object {
        val defaultMode = ExpressionFactory.wrapValue(ConditionMode.ON_CONDITION)
        val modeTypeHelper = ValidatedDefault(
            ArrayHelpers.first(ConditionMode.values()),
            ModeValidation.VALIDATOR
        )
        val actionsValidator = ListValidator(18)
        val actionsListValidator = ListValidator(19)
        val actionsReader = TemplateReaders.ACTION_LIST
        val conditionReader = TemplateReaders.CONDITION
        val modeReader = TemplateReaders.MODE
        val modeValidator = EasingSpec.DEFAULT
    }
}
