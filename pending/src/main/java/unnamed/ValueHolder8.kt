/*
 * Holds one HeldValue as a read-only property on a ValueBase3 subtype.
 */
package unnamed

internal class ValueHolder8(
    val value: HeldValue
) : ValueBase3()
