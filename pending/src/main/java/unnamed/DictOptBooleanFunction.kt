/*
 * The expression function getDictOptBoolean takes a boolean fallback, a dict and an optional
 * string. It returns the value JsonArgsHelper.findDictValue finds when that is a Boolean, and
 * args[0] otherwise.
 */
package unnamed

object DictOptBooleanFunction : ExpressionFunction() {
    override val name: String = "getDictOptBoolean"
    override val args: List<FunctionArgument> = ArrayUtils.asList(arrayOf(FunctionArgument(ValueType2.BOOLEAN, isOptional = false), FunctionArgument(ValueType2.DICT, isOptional = false), FunctionArgument(ValueType2.STRING, isOptional = true)))
    override val resultType: ValueType2 = ValueType2.BOOLEAN
    override val isPure: Boolean = false
    override fun evaluate(evaluationContext: ComponentHolder, expressionContext: EvaluableExpression, args: List<Any?>): Any {
        val fallback = args[0] as Boolean
        // A found value that is not a Boolean, such as a string, also gives the fallback.
        return JsonArgsHelper.findDictValue(args, fallback, false) as? Boolean ?: fallback
    }
}
