/*
 * Defines a variadic numeric function named "mul". The first argument seeds the accumulator, and
 * each later argument is multiplied into it through the shared numeric operation helper.
 */
package unnamed

object MulFunction : ExpressionFunction() {
    private val RETURN_TYPE = ValueType2.NUMBER
    private val ARGUMENT_TYPES: List<FunctionArgument> = listOf(FunctionArgument(RETURN_TYPE, true))
    private val VARIADIC = true

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>
    ): Any? {
        var acc = 0.0
        args.forEachIndexed { i, value ->
            acc = if (i == 0) {
                // With no arguments the loop never runs and the result is 0.0. A first argument
                // that is not a Double makes this cast throw.
                value as Double
            } else {
                CommonUtils.evaluateNumericOperation(NumericOperator.MULTIPLY, acc, value) as Double
            }
        }
        return acc
    }

    override fun getArgumentTypes(): List<FunctionArgument> = ARGUMENT_TYPES

    override fun getName(): String = "mul"

    override fun getReturnType(): ValueType2 = RETURN_TYPE

    override fun isVariadic(): Boolean = VARIADIC
}
