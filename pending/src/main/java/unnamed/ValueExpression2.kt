/*
 * Wraps a single EvaluableValue as a ValueBase node.
 */
package unnamed

class ValueExpression(
    val value: EvaluableValue
) : ValueBase()
