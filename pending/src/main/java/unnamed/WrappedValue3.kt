/*
 * Variable subtype that carries a single ArrayValue.
 */
package unnamed

internal class WrappedValue3(val value: ArrayValue) : Variable()
