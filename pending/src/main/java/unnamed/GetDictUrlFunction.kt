/*
 * Expression function getDictUrl, which takes a dictionary argument followed by a string argument
 * and returns the value it finds there as a Url.
 */
package unnamed

object GetDictUrlFunction : ExpressionFunction() {
    override val name: String = "getDictUrl"


    override val returnType = ValueType.URL

    override val parameters: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType.DICT, false),
        FunctionArgument(ValueType.STRING, true)
    )


    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>
    ): Any {
        val value = JsonArgsHelper.getDictValue(name, args)
        // Only a string that toUrlOrNull accepts becomes a Url; a non-string value or an
        // unparsable string falls through to throwWrongType with the expected URL type.
        return (value as? String)?.let { FunctionCallHelper.toUrlOrNull(it) }?.let {
            Url(it)
        } ?: JsonArgsHelper.throwWrongType(name, args, returnType, value)
    }

    override val isPure: Boolean = false
}
