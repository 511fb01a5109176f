/*
 * Wraps a HeldValue as a ValueBase4; only this module can construct it.
 */
package unnamed

class TypedValueHolder internal constructor(
    val value: HeldValue,
) : ValueBase4()
