/*
 * Expression function that reads an optional array element as a color, falling back to the third
 * argument when no color results.
 */
package unnamed

object GetArrayOptColorFunction : FunctionBase(ValueType.COLOR, 1) {
    override val name: String = "getArrayOptColor"

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: EvaluableExpression,
        args: List<Any>
    ): Any {
        // The third argument is the fallback color
        val defaultValue = args[2] as Color

        return when (val value = evaluateArrayOpt(name, args)) {
            is Color -> value
            is String -> {
                // A string that fails to parse yields null, so the fallback color is returned
                // instead of throwing.
                runCatching {
                    Color(value.parseColor())
                }.getOrNull()
            }
            else -> null
        } ?: Color(defaultValue.value)
    }
}
