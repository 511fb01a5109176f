/*
 * Expression function that takes a dict argument followed by a string argument and resolves a
 * value with evaluateDictPath. It returns that value only if it is a Boolean; any other result
 * goes to throwWrongTypeException.
 */
package unnamed

object RedDotBooleanFunction : TsiBaseFunction() {

    override val declaredArgs = listOf(
        FunctionArgument(TsiBaseType.DICT, false),
        FunctionArgument(TsiBaseType.STRING, true),
    )

    override val resultType = TsiBaseType.BOOLEAN

    override val name: String
        get() = "getBooleanFromDict"

    override val isPure: Boolean
        get() = false

    override fun evaluate(
        evaluationContext: ExpressionEvaluationContextAlias,
        expressionContext: ExpressionContext,
        args: List<Any?>
    ): Any {
        val value = evaluateDictPath("getBooleanFromDict", args)
        return value as? Boolean
            ?: throwWrongTypeException("getBooleanFromDict", args, resultType, value)
    }
}
