/*
 * Expression tree leaf that holds a single fixed LiteralValue.
 */
package unnamed

class LiteralNode(val value: LiteralValue) : ExpressionBase()
