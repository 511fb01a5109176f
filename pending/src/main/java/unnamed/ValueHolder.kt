/*
 * Expression node that only carries one DefaultValues value.
 */
package unnamed

class ValueHolder(val value: DefaultValues) : ExpressionBase()
