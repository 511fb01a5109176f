/*
 * Defines the expression function getStringValue, which takes a path and a fallback string and
 * returns the string stored at that path in the context's value provider.
 */
package unnamed

object StringValueFunction : ExpressionFunction() {

    override val name: String = "getStringValue"

    override val argumentTypes: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType2.STRING, false),
        FunctionArgument(ValueType2.STRING, false),
    )
    override val returnType: ValueType2 = ValueType2.STRING

    override val isVariadic = false

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>,
    ): Any {
        val path = args[0] as String
        val fallbackValue = args[1] as String
        // A missing entry and a non-string value both give the fallback, because the safe cast
        // turns either into null.
        return (evaluationContext.valueProvider as ValueProvider).get(path) as? String
            ?: fallbackValue
    }

}
