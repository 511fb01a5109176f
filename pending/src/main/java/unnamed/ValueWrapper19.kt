/*
 * SealedValueBase subclass that carries one ValueData as value.
 */
package unnamed

class ValueWrapper19(val value: ValueData) : SealedValueBase()
