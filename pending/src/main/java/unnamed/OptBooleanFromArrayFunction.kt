/*
 * Expression function that looks up a value with findDictOptInline and returns the third argument
 * instead whenever the result is not a Boolean.
 */
package unnamed

class OptBooleanFromArrayFunction(
    resultType: TsiBaseType,
    mode: Int
) : OptArrayBaseFunction(resultType, mode) {

    override fun evaluate(
        evaluationContext: ExpressionEvaluationContextAlias,
        expressionContext: ExpressionContext,
        args: List<Any?>
    ): Any {
        // Throws if the third argument is missing, null or not a Boolean.
        val defaultValue = args[2] as Boolean

        return findDictOptInline(functionName, args) as? Boolean ?: defaultValue
    }

    override val name: String
        get() = functionName

    companion object {

        val instance = OptBooleanFromArrayFunction(TsiBaseType.BOOLEAN, 1)

        private val functionName = "getOptBooleanFromArray"
    }
}
