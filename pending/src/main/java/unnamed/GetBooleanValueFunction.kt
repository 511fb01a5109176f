/*
 * Expression function that returns the Boolean stored under a name in the evaluation context, or a
 * supplied default.
 */
package unnamed

object GetBooleanValueFunction : ExpressionFunction() {
    override val name: String = "getBooleanValue"

    override val isPure: Boolean = false

    override val argTypes = ArrayUtils.asList(
        FunctionArgument(ValueType2.STRING, false),
        FunctionArgument(ValueType2.BOOLEAN, false)
    )

    override val returnType: ValueType2 = ValueType2.BOOLEAN

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>
    ): Any {
        val name = args[0] as String
        val default = args[1] as Boolean

        // A missing entry and a non-Boolean value both yield the default; a stored String, for
        // example, returns args[1].
        return evaluationContext.primary[name] as? Boolean ?: default
    }
}
