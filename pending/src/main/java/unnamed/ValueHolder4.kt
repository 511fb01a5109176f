/*
 * An ExpressionNode that carries a single ExpressionValue and adds nothing else.
 */
package unnamed

class ValueHolder4(val value: ExpressionValue) : ExpressionNode()
