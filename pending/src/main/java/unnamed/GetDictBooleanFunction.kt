/*
 * Implements the expression function getDictBoolean. It looks up a value in a dictionary argument
 * through JsonArgsHelper and returns it only when it is a Boolean.
 */
package unnamed

object GetDictBooleanFunction : ExpressionFunction() {
    override val name: String
        get() = "getDictBoolean"

    override val args: List<FunctionArgument>
        get() = ARGS
    override val isPure: Boolean
        get() = false
    override val returnType: ValueType2
        get() = RETURN_TYPE

    val ARGS = listOf(
        FunctionArgument(ValueType2.DICT, false),
        FunctionArgument(ValueType2.STRING, true),
    )
    val RETURN_TYPE = ValueType2.BOOLEAN

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>,
    ): Any? {
        val result = JsonArgsHelper.getValueFromDict(name, args)
        // Any non-Boolean result, null included, goes to throwWrongValueType along with the
        // expected return type.
        return result as? Boolean ?: JsonArgsHelper.throwWrongValueType(name, args, returnType, result)
    }
}
