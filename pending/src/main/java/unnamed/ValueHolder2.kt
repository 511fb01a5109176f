/*
 * Wraps a single ValueData as a BaseExpression.
 */
package unnamed

class ValueHolder2(val value: ValueData) : BaseExpression()
