/*
 * Wraps a WrappedValue as a ValueBase2, adding no behavior.
 */
package unnamed

class ValueWrapper7(val value: WrappedValue) : ValueBase2()
