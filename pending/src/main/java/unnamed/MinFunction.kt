/*
 * Defines the expression function "min", which takes integer arguments and returns the smallest
 * one as a Long.
 */
package unnamed

object MinFunction : ExpressionFunction() {
    override val argumentTypes = ListBuilders.singletonList2(FunctionArgument(ValueType2.INTEGER, true))
    override val isPureCallable = true
    override val returnType = ValueType2.INTEGER
    override val name = "min"

    override fun evaluate(evaluationContext: ComponentHolder, expressionContext: EvaluableExpression, args: List<*>): Any {
        // If reportError returns normally, an empty list falls through and yields Long.MAX_VALUE
        // from the loop below.
        if (args.isEmpty()) {
            ErrorReporter2.reportError(name, args, "Function requires non empty argument list.", null as Exception?)
        }
        var result : Long = Long.MAX_VALUE;
        for (arg in args) {
            // Each argument must be a Long. For example, 5, -2 and 9 give -2.
            result = minOf(result, arg as Long)
        }

        return result
    }
}
