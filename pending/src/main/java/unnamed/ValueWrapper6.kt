/*
 * Carries a single DictSetValueAction as a subclass of ExpressionNode.
 */
package unnamed

class ValueWrapper6(val wrapped: DictSetValueAction) : ExpressionNode()
