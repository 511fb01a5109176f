/*
 * Wraps a single TypedValueData as a TypedValueBase.
 */
package unnamed

class ValueWrapper22(val value: TypedValueData) : TypedValueBase()
