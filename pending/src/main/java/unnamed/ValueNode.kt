/*
 * Expression node that carries a ClipboardCopyAction as its value.
 */
package unnamed

internal class ValueNode(val value: ClipboardCopyAction) : ExpressionNode()
