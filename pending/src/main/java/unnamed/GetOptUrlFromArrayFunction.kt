/*
 * The expression function getOptUrlFromArray returns the array element FunctionCallHelper finds
 * when it is a string accepted by validUrlOrNull. Otherwise it returns a new Url copied from the
 * third argument.
 */
package unnamed

class GetOptUrlFromArrayFunction(resultType: ValueType2, variant: Int) : FunctionBase2(resultType, variant) {
    override val name: String = "getOptUrlFromArray"
    override fun evaluate(evaluationContext: ComponentHolder, expressionContext: EvaluableExpression, args: List<Any?>): Any {
        val fallback = args[2] as Url
        val url = FunctionCallHelper.validUrlOrNull(FunctionCallHelper.findArrayElement(name, args) as? String)
        return if (url != null) Url(url) else Url(fallback.value)
    }

    companion object {
        val instance = GetOptUrlFromArrayFunction(ValueType2.URL, 1)
    }
}
