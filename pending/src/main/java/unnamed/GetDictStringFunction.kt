package unnamed

/**
 * Declares getDictString, which takes a dictionary and string arguments and returns a string value
 * pulled from them.
 */
object GetDictStringFunction : ExpressionFunction() {
    override val name = "getDictString"
    override val isVariadic: Boolean = false
    override val argTypes = asList(FunctionArgument(ValueType2.DICT, false), FunctionArgument(
        ValueType2.STRING, true))
    override val returnType = ValueType2.STRING
    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        evaluatedArgs: List<*>,
    ): Any {
        val value = extractArg(name, evaluatedArgs)
        // A value that is not a String goes to reportIfNull with the name, arguments and expected
        // type instead of being returned.
        return value as? String ?: reportIfNull(name, evaluatedArgs, returnType, value)
    }
}
