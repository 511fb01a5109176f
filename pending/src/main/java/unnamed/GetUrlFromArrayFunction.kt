/*
 * Expression function that returns an array element as a Url when it is a string accepted by
 * toValidUrl.
 */
package unnamed

object GetUrlFromArrayFunction : FunctionBase(ValueType.URL, 0) {
    override val name: String = "getUrlFromArray"

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: EvaluableExpression,
        args: List<Any>
    ): Any {
        val arg = evaluateArray(name, args)
        (arg as? String)?.toValidUrl()?.let { return Url(it) }
        // Non-strings and rejected strings end in a wrong-type exception.
        throwWrongTypeException(name, args, valueType, arg)
    }
}
