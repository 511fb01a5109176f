/*
 * Expression function that reads a value from its dictionary and string arguments and returns it
 * parsed as a Color3, reporting wrong types and unparseable strings as evaluation errors.
 */
package unnamed

object GetColorFromDictFunction : ExpressionFunction() {
    override val name: String get() = "getColorFromDict"
    private val signature: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType2.DICT, false),
        FunctionArgument(ValueType2.STRING, true)
    )
    override val declaredArgs: List<FunctionArgument> get() = signature
    override val resultType: ValueType2 = ValueType2.COLOR
    override val isPure: Boolean get() = false

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>
    ): Any {
        val value = JsonArgsHelper.getDictValue("getColorFromDict", args)
        // A value that is not a String is rejected through the wrong-type error instead of being
        // parsed, so str is always a String past this line.
        val str = value as? String
            ?: JsonArgsHelper.throwWrongTypeException("getColorFromDict", args, resultType, value)
        // Parsing is wrapped so that any failure from parseColor is turned into an evaluation
        // error naming the expected #AARRGGBB format instead of escaping as a raw exception.
        val validColor = runCatching {
            Color3(ColorUtils.parseColor(str))
        }
        if (validColor.exceptionOrNull() != null) {
            JsonArgsHelper.throwEvaluationException(
                "getColorFromDict",
                "Unable to convert value to Color, expected format #AARRGGBB.",
                args
            )
        }
        return Color3(validColor.getOrThrow().value)
    }
}
