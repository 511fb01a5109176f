/*
 * Defines the deterministic toNumber expression function, which takes one integer argument and
 * returns it as a double.
 */
package unnamed

object ToNumberFunction : ExpressionFunction() {

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>,
    ): Any {
        val arg = args.first()
        // Any argument that is not a Long makes this cast throw a ClassCastException.
        return (arg as Long).toDouble()
    }

    override val functionName = "toNumber"

    override val deterministic = true

    override val returnType = ValueType2.NUMBER

    override val arguments = singletonList2(
        FunctionArgument(
            ValueType2.INTEGER, false
        )
    )
}
