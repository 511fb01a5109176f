/*
 * Holds a single WrappedValue as a ValueWrapperBase subtype.
 */
package unnamed

class ValueWrapper11(val value: WrappedValue) : ValueWrapperBase()
