/*
 * A SealedValueBase subtype that carries a single StateValue.
 */
package unnamed

class ValueHolder12(val value: StateValue) : SealedValueBase()
