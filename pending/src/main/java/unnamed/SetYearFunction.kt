/*
 * Expression function setYear: takes a DATETIME and an INTEGER, sets the calendar year and returns
 * a new DateTime in the original zone; declared pure.
 */
package unnamed

import java.util.Calendar

object SetYearFunction : BaseFunction() {
    override val functionName = "setYear"
    override val argumentTypes = listOf(
        FunctionArgument(ValueType.DATETIME, false),
        FunctionArgument(ValueType.INTEGER, false)
    )
    override val returnType = ValueType.DATETIME
    override val isPure = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        val dateTime = args[0] as DateTime
        val year = args[1]
        val calendar = dateTime.toCalendar()

        // The INTEGER argument arrives as Long and is narrowed to Int.
        calendar.set(Calendar.YEAR, (year as Long).toInt())
        return DateTime(calendar.timeInMillis, dateTime.zone)
    }
}
