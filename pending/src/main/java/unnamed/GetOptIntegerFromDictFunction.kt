/*
 * Implements getOptIntegerFromDict, which looks up an optional integer in a dictionary. It returns
 * the first argument as a fallback when the value is absent or not an integer.
 */
package unnamed

object GetOptIntegerFromDictFunction : ExpressionFunction() {
    override val name: String
        get() = "getOptIntegerFromDict"

    override val args: List<FunctionArgument>
        get() = ARGS
    override val isPure: Boolean
        get() = false
    override val returnType: ValueType2
        get() = RETURN_TYPE


    val ARGS = listOf(
        FunctionArgument(ValueType2.INTEGER, false),
        FunctionArgument(ValueType2.DICT, false),
        FunctionArgument(ValueType2.STRING, true),
    )
    val RETURN_TYPE = ValueType2.INTEGER

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>,
    ): Any {
        // The default comes first in the argument list and is expected to be a Long.
        val defaultValue  = args[0] as Long
        return JsonArgsHelper.getOptValueFromDict(args, defaultValue, false).let {
            // Int results are widened to Long, so 5 becomes 5L. A string or any other type returns
            // the default instead.
            if (it is Int) it.toLong() else if (it is Long) it else defaultValue
        }
    }
}
