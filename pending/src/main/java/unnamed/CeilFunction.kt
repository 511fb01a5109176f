/*
 * Deterministic "ceil" expression function mapping one NUMBER argument to its ceiling, e.g. 2.1 to
 * 3.0.
 */
package unnamed

object CeilFunction : ExpressionFunction() {
    override val name = "ceil"
    override val args = listOf(FunctionArgument(ValueType2.NUMBER, false))
    override val returnType = ValueType2.NUMBER
    override val isDeterministic = true

    /**
     * The first argument is cast to Double before rounding up.
     */
    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any>
    ): Any = (args.first() as Double).let { kotlin.math.ceil(it) }
}
