/*
 * Holds one BoxedValue as a ValueBase subclass.
 */
package unnamed

class ValueBox(val value: BoxedValue) : ValueBase()
