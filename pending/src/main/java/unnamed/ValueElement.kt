/*
 * Holds a single ElementValue as a ValueBase4 subtype.
 */
package unnamed

class ValueElement(val value: ElementValue) : ValueBase4()
