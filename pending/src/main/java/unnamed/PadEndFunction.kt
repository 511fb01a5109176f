/*
 * Implements the padEnd expression function for integer input: the first argument becomes its
 * decimal text, and MapUtils.buildPadding, given the third argument and the shortfall from the
 * length in the second, supplies the text appended to it.
 */
package unnamed

/**
 * Expression function to pad a string from right.
 */
internal object PadEndFunction : ExpressionFunction() {

    private val _argTypes = listOf(
        FunctionArgument(ValueType2.INTEGER, false),
        FunctionArgument(ValueType2.INTEGER, false),
        FunctionArgument(ValueType2.STRING, false)
    )

    override val name: String = "padEnd"

    override val returnType: ValueType2 = ValueType2.STRING

    override val pure: Boolean = true

    override val argTypes: List<FunctionArgument>
        get() = _argTypes

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: EvaluableExpression, args: List<Any>): Any {
        // For 42, 5 and "0", oldStr is "42", and the shortfall passed on is 5 - 2 = 3.
        val oldStr = (args[0] as Long).toString()
        val newStr = (args[1] as Long)
        val char = (args[2] as String)

        return StringBuilder(oldStr)
            .append(MapUtils.buildPadding(evaluationContext, expressionContext, (newStr - oldStr.length).toInt(), char))
            .toString()
    }
}
