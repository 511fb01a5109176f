/*
 * Wraps a single Value8 in a WrapperBase subtype.
 */
package unnamed

class ValueWrapper8(val value: Value8) : WrapperBase()
