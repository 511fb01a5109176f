/*
 * Wraps a WrappedElement as an ExpressionBase2, adding no behavior.
 */
package unnamed

class ElementWrapper(val value: WrappedElement) : ExpressionBase2()
