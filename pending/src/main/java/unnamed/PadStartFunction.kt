/*
 * Pure padStart expression function. It takes an integer, a target length and a pad string, and
 * returns the integer's decimal text with the padding from buildPadding placed in front.
 */
package unnamed

public object PadStartFunction : ExpressionFunction() {
    override val declaredArgs: List<FunctionArgument> = ArrayUtils.asList(arrayOf(
        FunctionArgument(ValueType2.INTEGER, false),
        FunctionArgument(ValueType2.INTEGER, false),
        FunctionArgument(ValueType2.STRING, false)
    ))
    override val name: String
        get() = "padStart"
    override val resultType: ValueType2 = ValueType2.STRING
    override val isPure: Boolean = true

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: EvaluableExpression, args: List<Any>): Any {
        val value = ArgumentChecks.checkAndGet(expressionContext, "expressionContext", args, "args", 0) as Long
        val length = args[1] as Long
        val padChars = args[2] as String
        val text = value.toString()
        // Example: value 42 with length 5 gives the text "42" and a padCount of 3. padCount is
        // zero or negative when the text already reaches the length.
        val padCount = length - text.length.toLong()
        val padding = MapUtils.buildPadding(evaluationContext, expressionContext, padCount.toInt(), padChars)
        val result = StringBuilder()
        result.append(padding)
        result.append(text)
        return result.toString()
    }
}
