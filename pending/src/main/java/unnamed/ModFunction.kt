/*
 * Defines the "mod" expression function, which takes two integers and returns the remainder of the
 * first divided by the second.
 */
package unnamed

object ModFunction : ExpressionFunction() {
    override val name = "mod"
    override val parameterTypes = listOf(
        FunctionArgument(ValueType2.INTEGER, false),
        FunctionArgument(ValueType2.INTEGER, false)
    )
    override val returnType = ValueType2.INTEGER
    override val isVariadic = true

    override fun evaluate(evaluationContext: ComponentHolder,
                          expressionContext: EvaluableExpression, args: List<Any>): Any {
        val dividend = args.first() as Long
        val divisor = args.last() as Long
        // A zero divisor is reported as an evaluation error here, before % would throw
        // ArithmeticException.
        if (divisor == 0L) {
            ErrorReporter2.throwEvaluationError(
                name,
                args,
                "Division by zero is not supported.",
                null
            )
        }
        // Kotlin's % keeps the dividend's sign: -7 mod 3 gives -1.
        return dividend % divisor
    }
}
