/*
 * Exposes the expression function getMillis, which takes one required DATETIME argument, returns
 * an INTEGER and reports itself as pure.
 */
package unnamed

import java.util.Calendar

object DateTimeGetMillisFunction : ExpressionFunction() {

    private val pure = true

    override val argTypes = listOf(
        FunctionArgument(
            type = ValueType.DATETIME,
            isOptional = false
        )
    )

    override val name: String = "getMillis"

    override val resultType: ValueType = ValueType.INTEGER

    override fun isPure(): Boolean = pure

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any>
    ): Any {
        // Reads only the millisecond-of-second field (0 to 999) through a Calendar, widened to
        // Long for INTEGER; a time of 12:00:00.250 gives 250.
        return (args[0] as DateTime).toCalendar().get(Calendar.MILLISECOND).toLong()
    }

}
