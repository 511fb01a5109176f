/*
 * Looks up an array in a dictionary argument, with an optional string argument, and returns it, or
 * a new empty JSONArray when the lookup yields no JSONArray.
 */
package unnamed

import org.json.JSONArray

object OptArrayFromDictFunction : ExpressionFunction() {
    override val name = "getOptArrayFromDict"
    override val argumentTypes: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType2.DICT, false),
        FunctionArgument(ValueType2.STRING, true)
    )
    override val returnType = ValueType2.ARRAY
    override val isPure = false

    override fun evaluate(evaluationContext: ComponentHolder, expressionContext: EvaluableExpression, args: List<Any?>): Any? {
        val defaultValue = JSONArray()
        val result = JsonArgsHelper.findArray(args, defaultValue, true)
        // Any result that is not a JSONArray, including null, falls back to the default.
        val it = if (result is JSONArray) result else null
        return it ?: defaultValue
    }
}
