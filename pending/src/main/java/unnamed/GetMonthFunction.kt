/*
 * Expression function that returns the month of its single DATETIME argument as a 1-based Long.
 */
package unnamed

import java.util.Calendar

class GetMonthFunction : ExpressionFunction() {
    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<*>
    ): Any {
        // Calendar.MONTH counts from 0, so adding 1 maps March from 2 to 3, and the result is
        // widened to Long to match INTEGER. A missing first argument or one that is not a DateTime
        // throws.
        return (ViewVisitorHelper.toCalendar(
            args[0] as DateTime
        ).get(Calendar.MONTH) + 1).toLong()
    }

    override val argumentTypes: List<FunctionArgument>
        get() = GetMonthFunction.argumentTypes
    override val name: String
        get() = "getMonth"
    override val returnType: ValueType
        get() = GetMonthFunction.returnType
    override val isPure: Boolean
        get() = GetMonthFunction.pure

    companion object {
        val instance: GetMonthFunction = GetMonthFunction()
        private val argumentTypes: List<FunctionArgument> =
            listOf(FunctionArgument(ValueType.DATETIME, false))
        private val returnType: ValueType = ValueType.INTEGER
        private val pure = true
    }
}
