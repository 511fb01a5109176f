/*
 * Returns the value FunctionCallHelper.findValue locates in the arguments when it is a Boolean;
 * any other value goes to reportTypeMismatch with the declared result type.
 */
package unnamed

object BooleanFromArrayFunction : FunctionBase2(ValueType2.BOOLEAN, 0) {
    override val name = "getBooleanFromArray"

    override fun evaluate(evaluationContext: ComponentHolder, expressionContext: EvaluableExpression, args: List<Any?>): Any {
        val n = name
        val item = FunctionCallHelper.findValue(n, args)
        return if (item is Boolean) {
            item
        } else {
            val returnTypeString = resultType
            FunctionCallHelper.reportTypeMismatch(n, args, returnTypeString, item)
        }
    }
}
