/*
 * Wraps a ValueData as one variant of ValueBase2.
 */
package unnamed

class ValueVariant(
    val value: ValueData
) : ValueBase2()
