/*
 * Defines the pure, parameterless expression function minInteger, which ignores its contexts and
 * arguments and always returns Long.MIN_VALUE.
 */
package unnamed

object MinIntegerFunction : ExpressionFunction() {

    override val name = "minInteger"
    override val returnType = ValueType.INTEGER
    override val parameters = emptyList<ValueType2>()
    override val isPure = true

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any>
    ): Long {
        return Long.MIN_VALUE
    }
}
