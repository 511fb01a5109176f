/*
 * A ValueBase15 subclass that carries one ValueModel value.
 */
package unnamed

class ValueHolder15(val value: ValueModel) : ValueBase15()
