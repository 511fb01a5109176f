/*
 * Integer expression function named max, declared pure. evaluate rejects an empty argument list
 * through the error helper and then folds the arguments as Longs.
 */
package unnamed

public object MaxIntegerFunction : ExpressionFunction() {
    public override val declaredArgs: List<FunctionArgument> =
        listOf(FunctionArgument(EvaluableType.INTEGER, true))

    public override val resultType: EvaluableType =
        EvaluableType.INTEGER

    public override val isPure: Boolean =
        true

    public override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        if (args.isEmpty()) {
            EvaluationErrors.throwFunctionError("max", args, "Function requires non empty argument list.", null)
        }
        // Starting at the smallest Long means the first argument always replaces it. For (3, 7,
        // -2) the result is 7.
        var result: Long = Long.MIN_VALUE
        for (arg in args) {
            result = Math.max(result, arg as Long)
        }
        return result
    }

    public override val name: String
        get() = "max"
}
