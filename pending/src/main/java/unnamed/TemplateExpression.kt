/*
 * An expression that evaluates each argument in order and joins the results into one string; its
 * dependencies merge those of all its arguments.
 */
package unnamed

internal class TemplateExpression(override val rawExpression: String, val arguments: ArrayList<EvaluableExpression>) : EvaluableExpression(rawExpression) {
    /**
     * reduce throws on an empty argument list, and list + acc puts later arguments first: with
     * dependencies [a] and then [b], the result is [b, a].
     */
    override val dependencies: List<String> = arguments.map { it.dependencies }.reduce { acc, list -> list + acc }

    override fun compute(evaluator: DivBackgroundHelper): String {
        val results = ArrayList<String>()
        for (argument in arguments) {
            val argumentResult = evaluator.evaluateExpression(argument)
            results.add(argumentResult.toString())
            // The validity of every argument is fed into this expression's validity.
            updateValidity(argument.valid)
        }
        // Results are joined with no separator; for example, "x" and 5 give "x5".
        return results.joinToString("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TemplateExpression) return false

        if (arguments != other.arguments) return false
        if (rawExpression != other.rawExpression) return false

        return true
    }

    override fun hashCode(): Int {
        var result = arguments.hashCode()
        result = 31 * result + rawExpression.hashCode()
        return result
    }

    override fun toString(): String {
        // Uses the arguments' own toString values, not rawExpression.
        return arguments.joinToString("")
    }
}
