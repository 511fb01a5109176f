/*
 * Expression function that reports whether the first string argument contains the second,
 * declaring two string arguments and a boolean result.
 */
package unnamed

object ContainsFunction : ExpressionFunction() {
    override val name = "contains"

    @JvmField
    val argTypes = Lists.of(
        FunctionArgument(ValueType2.STRING, false),
        FunctionArgument(ValueType2.STRING, false)
    )

    @JvmField
    val returnType = ValueType2.BOOLEAN

    override val isVariadic = true

    override fun evaluate(
        evaluationContext: EvaluationContext, expressionContext: EvaluableExpression, args: List<Any?>
    ): Any {
        // Non-string or null arguments make these casts throw.
        val str1 = args[0] as String
        val str2 = args[1] as String
        // An empty second string always yields true.
        return str1.contains(str2)
    }

    override fun getArgTypes(): List<FunctionArgument> {
        return argTypes
    }

    override fun getResultType(): ValueType2 {
        return returnType
    }
}
