/*
 * Declares the expression function getOptDictFromArray, which takes an array and an integer index.
 * Evaluation returns whatever getOptFromArray yields when that result is a JSONObject, and an
 * empty JSONObject in every other case.
 */
package unnamed

import org.json.JSONObject

object GetOptDictFromArrayFunction : FunctionBase(ValueType.DICT) {

    override val name: String get() = NAME

    override val argumentTypes: List<FunctionArgument> get() = ARGUMENT_SPECS

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>) = getOptFromArray(name, args) as? JSONObject ?: JSONObject()

    private const val NAME = "getOptDictFromArray"

    private val ARGUMENT_SPECS = listOf(
        FunctionArgument(ValueType.ARRAY, isOptional = false),
        FunctionArgument(ValueType.INTEGER, isOptional = false)
    )

}
