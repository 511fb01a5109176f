/*
 * Wraps one ValueContent in a ValueBase subclass, exposed as value.
 */
package unnamed

class ValueWrapper13(@JvmField val value: ValueContent) : ValueBase()
