/*
 * Carries a single PayloadValue as a SealedValueBase subtype.
 */
package unnamed

class PayloadWrapper2(val payload: PayloadValue) : SealedValueBase()
