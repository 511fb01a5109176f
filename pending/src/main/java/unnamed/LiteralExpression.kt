/*
 * Represents a literal inside an evaluable expression: computing it returns its token's wrapped
 * value, which must be an ObjectValue, StrValue or NumberValue, and it has no arguments to
 * evaluate.
 */
package unnamed

internal class LiteralExpression(
    val token: LiteralToken,
    val rawExpression4: String
) : EvaluableExpression(rawExpression4) {

    override fun compute(evaluator: DivBackgroundHelper): Any = when (val t = token) {
        is ObjectValue -> t.value
        is StrValue -> t.value
        is NumberValue -> t.value
        else -> throw NoWhenBranchMatchedException()
    }

    override val arguments: List<Any> = emptyList()

    /**
     * Both the token and the raw text must match; hashCode combines the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiteralExpression) return false
        if (token != other.token) return false
        if (rawExpression4 != other.rawExpression4) return false
        return true
    }

    override fun hashCode(): Int {
        return 31 * token.hashCode() + rawExpression4.hashCode()
    }

    override fun toString(): String {
        // String literals print in single quotes, and the other kinds print their value's
        // toString.
        return when (val t = token) {
            is StrValue -> "'${t.value}'"
            is ObjectValue -> t.value.toString()
            is NumberValue -> t.value.toString()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
