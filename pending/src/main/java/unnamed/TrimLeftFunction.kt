/*
 * Defines the expression function "trimLeft", which removes only leading whitespace from its
 * single string argument; e.g. "  a b " becomes "a b ".
 */
package unnamed

internal object TrimLeftFunction : ExpressionFunction() {
    override fun call(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any>,
    ): Any = PathBuilderFactory.getArgumentAt(expressionContext, "expressionContext", args, "args", 0)
        .let {
            (it as String).trimStart().toString()
        }

    override val argumentTypes = ListBuilders.singletonList2(
        FunctionArgument(
            ValueType.STRING,
            false
        )
    )
    override val name = "trimLeft"
    override val returnType = ValueType.STRING
    /**
     * Deterministic, because the output depends only on the input string.
     */
    override val isDeterministic = true
}
