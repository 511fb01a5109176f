/*
 * Implements the getHours expression function: the single DATETIME argument is turned into a
 * Calendar and its hour of day is returned as a Long, declared INTEGER and pure.
 */
package unnamed

import java.util.Calendar

object GetHoursFunction : BaseFunction() {

    override val name: String
        get() = "getHours"

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any?>
    ): Any {
        val dateTime = args[0] as DateTime

        // HOUR_OF_DAY is the 24-hour field, running from 0 to 23, so a time of 11 PM yields 23.
        return DateTimeUtils.toCalendar(dateTime).get(Calendar.HOUR_OF_DAY).toLong()
    }

    override val argTypes: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType2.DATETIME, false)
    )
    override val resultType: ValueType2 = ValueType2.INTEGER
    override val isPure: Boolean = true

}
