/*
 * A ValueNode holding a single ValueExpression in value.
 */
package unnamed

class ValueHolder13(val value: ValueExpression) : ValueNode()
