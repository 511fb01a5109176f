/*
 * An expression function named toString that takes one non-variadic integer argument and returns
 * its decimal text; it is marked deterministic.
 */
package unnamed

public object ToStringFunction : ExpressionFunction() {
    override val name: String = "toString"
    override val returnType: ValueType2 = ValueType2.STRING
    override val isDeterministic: Boolean = true

    override val parameters: List<FunctionArgument> = listOf(
        FunctionArgument(type = ValueType2.INTEGER, isVariadic = false)
    )

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any?>
    ): Any {
        // Integers arrive as Long, so 42L gives "42"; any other type fails the cast.
        return (args[0] as Long).toString()
    }
}
