/*
 * Holds a single ContainedValue as a ValueBase subtype.
 */
package unnamed

class ValueContainer(val value: ContainedValue) : ValueBase()
