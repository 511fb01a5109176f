/*
 * Implements the getSeconds expression function: the single DATETIME argument is turned into a
 * Calendar and its seconds field is returned as a Long, declared INTEGER and pure.
 */
package unnamed

import java.util.Calendar

object GetSecondsFunction : BaseFunction() {

    override val name: String
        get() = "getSeconds"

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any?>
    ): Any {
        val dateTime = args[0] as DateTime

        // SECOND is the seconds within the minute, so a time of 10:15:42 yields 42.
        return DateTimeUtils.toCalendar(dateTime).get(Calendar.SECOND).toLong()
    }

    override val argTypes: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType2.DATETIME, false)
    )
    override val resultType: ValueType2 = ValueType2.INTEGER
    override val isPure: Boolean = true

}
