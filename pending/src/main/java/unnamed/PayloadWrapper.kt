/*
 * Carries a single Payload value as a subclass of ExpressionBase.
 */
package unnamed

class PayloadWrapper(val payload: Payload) : ExpressionBase()
