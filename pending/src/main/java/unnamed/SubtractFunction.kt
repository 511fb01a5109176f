package unnamed

object SubtractFunction : ExpressionFunction() {
    /**
     * A single integer vararg parameter, so any number of integers is accepted.
     */
    override val argTypes = ListBuilders.singletonList2(
        FunctionArgument(
            ValueType2.INTEGER,
            true
        )
    )
    override val name = "sub"
    override val returnType = ValueType2.INTEGER
    override val isVarArgs = true

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>
    ): Any? {
        // The first argument is taken as it is, every following one is applied to the running result
        var result:Any? = 0L
        var index = 0
        // e.g. sub(10, 3, 2): result becomes 10, then 7, then 5. With no arguments, 0 is returned.
        for (item in args){
            if (index++ < 0) ArrayUtils.throwIndexOverflow()
            val x = result as Long
            if ((index-1)!=0) result =  CommonUtils.applyOperator(NumberOps.subtract, x, item)
            else result = item
        }
        return result as Long
    }
}
