/*
 * Registers an expression function that takes an array and an integer and returns the looked-up
 * element as a JSONArray, or a new empty JSONArray when the element is null or of another type.
 */
package unnamed

import org.json.JSONArray

object GetOptArrayFromArrayFunction : FunctionBase(ValueType.ARRAY, 1) {
    const val NAME = "getOptArrayFromArray"
    val ARGUMENTS =
        listOf(
            FunctionArgument(ValueType.ARRAY, false),
            FunctionArgument(ValueType.INTEGER, false)
        )

    override fun getName() = NAME

    override fun getArgumentTypes() = ARGUMENTS

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        arguments: List<Any?>
    ): Any {
        // The safe cast turns both a null element and a non-array element into the empty-array
        // fallback, so this never returns null.
        return ListUtils.getArrayElement(NAME, arguments) as? JSONArray ?: JSONArray()
    }
}
