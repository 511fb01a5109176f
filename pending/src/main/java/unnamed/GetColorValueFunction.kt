/*
 * Implements the getColorValue expression function: it looks up a color variable by name and falls
 * back to a default color string. It takes two string arguments, returns a COLOR and is declared
 * not pure.
 */
package unnamed

object GetColorValueFunction3 : ExpressionFunction() {
    @JvmField
    val parameters: List<FunctionArgument> =
        ArrayUtils.listOf(arrayOf(FunctionArgument(ValueType2.STRING, false),
            FunctionArgument(ValueType2.STRING, false)))
    @JvmField
    val returnType: ValueType2 = ValueType2.COLOR

    override fun getDeclaredArgs(): List<FunctionArgument> {
        return parameters
    }

    override fun getResultType(): ValueType2 {
        return returnType
    }

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>,
    ): Any {
        val identification = args[0] as String
        val default = args[1] as String
        val resolveIdentification =
            ColorParser.parseColor(default)
        val colorInt =
            (evaluationContext.variableProvider as VariableProvider).get(identification)
        // A variable that is missing or is not a Color3 falls back to the parsed default wrapped
        // in a Color3.
        return (colorInt as? Color3) ?: Color3(resolveIdentification)
    }

    override fun isPure(): Boolean {
        return false
    }

    override fun getName(): String {
        return "getColorValue"
    }
}
