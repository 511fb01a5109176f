/*
 * An expression function named "index" that takes two strings and returns the position of the
 * second string within the first as a Long.
 */
package unnamed

object IndexOfFunction : ExpressionFunction() {
  private val argTypes: List<FunctionArgument> = ArrayUtils.listOf(
      FunctionArgument(ValueType2.STRING, isVararg = false),
      FunctionArgument(ValueType2.STRING, isVararg = false)
  )
  private val isVariadic = true
  private val returnType = ValueType2.INTEGER

  override fun evaluate(
      evaluationContext: ComponentHolder,
      expressionContext: EvaluableExpression,
      args: List<Any?>
  ): Any {
    // The casts rely on the arguments matching declaredArgs. A non-string argument throws
    // ClassCastException.
    val input = args[0] as String
    val substring = args[1] as String
    // String.indexOf finds the first match. ("banana", "na") gives 2, an absent substring gives
    // -1, and an empty substring gives 0.
    return input.indexOf(substring).toLong()
  }

  override fun declaredArgs(): List<FunctionArgument> {
    return argTypes
  }

  override fun functionName(): String {
    return "index"
  }

  override fun resultType(): ValueType2 {
    return returnType
  }

  override fun variadic(): Boolean {
    return isVariadic
  }
}
