/*
 * Expression function that reads a Boolean from a dictionary argument and falls back to its first
 * argument.
 */
package unnamed

object GetOptBooleanFromDictFunction : ExpressionFunction() {
    override val name: String = "getOptBooleanFromDict"

    override val isPure: Boolean = false

    override val argTypes = ArrayUtils.asList(
        FunctionArgument(ValueType2.BOOLEAN, false),
        FunctionArgument(ValueType2.DICT, false),
        FunctionArgument(ValueType2.STRING, true)
    )

    override val returnType: ValueType2 = ValueType2.BOOLEAN

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>
    ): Any {
        val default = args[0] as Boolean
        // The whole argument list goes to JsonArgsHelper.getDictValue with the default; any
        // non-Boolean result, including null, is replaced by that default.
        return JsonArgsHelper.getDictValue(args, default, false) as? Boolean ?: default
    }
}
