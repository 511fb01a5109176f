/*
 * Expression function "mod", marked pure, that takes two numbers and returns the remainder of the
 * first divided by the second.
 */
package unnamed

object ModFunction2 : ExpressionFunction() {
    private val ARGUMENT_TYPES =
        listOf(FunctionArgument(ValueType2.NUMBER, false), FunctionArgument(ValueType2.NUMBER, false))
    private val RESULT_TYPE = ValueType2.NUMBER
    private val IS_PURE = true

    override val functionName: String
        get() = "mod"
    override val argumentTypes: List<FunctionArgument>
        get() = ARGUMENT_TYPES
    override val resultType: ValueType2
        get() = RESULT_TYPE
    override val isPure: Boolean
        get() = IS_PURE

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any>
    ): Any {
        // The dividend comes through requireFirstArgument, and the divisor is the last element of
        // args; both are cast to Double.
        val num = PathBuilderFactory.requireFirstArgument(
            expressionContext,
            "expressionContext",
            args,
            "args",
            args
        ) as Double
        val mod = args.last() as Double
        if (mod == 0.0) ErrorReporter2.reportError("mod", args, "Division by zero is not supported.", null)
        // The result keeps the dividend's sign, as Kotlin's % does; for example, -7.0 % 3.0 gives
        // -1.0.
        return num % mod
    }
}
