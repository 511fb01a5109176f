/*
 * Defines the expression function "len", which takes one string and returns its character count as
 * a Long to fit the INTEGER return type; e.g. "abc" gives 3.
 */
package unnamed

internal object LengthFunction : ExpressionFunction() {
    override fun call(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any>,
    ): Any = PathBuilderFactory.requireArgument(expressionContext, "expressionContext", args, "args", args)
        .let {
            (it as String).length.toLong()
        }

    override val argumentTypes = ListBuilders.singletonList2(
        FunctionArgument(
            ValueType.STRING,
            false
        )
    )
    override val name = "len"
    override val returnType = ValueType.INTEGER
    /**
     * Marked deterministic because the same string always yields the same length.
     */
    override val isDeterministic = true
}
